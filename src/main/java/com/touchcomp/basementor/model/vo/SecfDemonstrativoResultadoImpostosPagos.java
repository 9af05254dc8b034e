/*
 * Maps one row of SECF_DEMO_RESUL_IMPOS_PAGOS for JPA: fourteen Double amounts, most of them
 * paired with a Real counterpart, linked lazily to a SecfParticipacaoExterior. Some long field
 * names carry an explicit @Column name with shortened words, while the rest take the provider's
 * default name. The class holds values only and derives none of them. equals and hashCode rest
 * only on the sequence-generated key, so unsaved instances are distinct from each other.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "SECF_DEMO_RESUL_IMPOS_PAGOS")
public class SecfDemonstrativoResultadoImpostosPagos implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 takes one value from GEN_SECF_DEMO_RESUL_IMPOS_PAGOS per insert, and
     * identificador is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_DEMO_RESUL_IMPOS_PAGOS")
    @SequenceGenerator(name = "GEN_SECF_DEMO_RESUL_IMPOS_PAGOS", sequenceName = "GEN_SECF_DEMO_RESUL_IMPOS_PAGOS", allocationSize = 1)
    @Column(name = "ID_SECF_DEMO_RESUL_IMPOS_PAGOS")
    private Long identificador;

    /**
     * All amounts here are nullable Double wrappers. Null is written as NULL and must be checked
     * before unboxing.
     */
    private Double valorImpostoPago;

    private Double valorImpostoPagoReal;

    private Double valorImpostoPagoRendimento;

    @Column(name = "VALOR_IMPOSTO_PAGO_RENDI_REAL")
    private Double valorImpostoPagoRendimentoReal;

    /**
     * This amount has no Real counterpart, and neither does valorResultadoNegativoAcumulado.
     */
    private Double valorImpostoRetidoBrasil;

    private Double valorImpostoRetidoExterior;

    @Column(name = "VALOR_IMPOSTO_RETIDO_EXTER_REAL")
    private Double valorImpostoRetidoExteriorReal;

    /**
     * Paired with valorIsencaoPetroleoReal below. Each member of a pair is set separately, and
     * nothing keeps the two consistent.
     */
    private Double valorIsencaoPetroleo;

    private Double valorIsencaoPetroleoReal;

    /**
     * Like every other amount, the setter takes the value as given, including negatives or null;
     * this class does no validation.
     */
    private Double valorResultadoInvProprio;

    @Column(name = "VALOR_RESUL_INV_PROPRIO_REAL")
    private Double valorResultadoInvProprioReal;

    @Column(name = "VALOR_RESUL_NEGATIVO_ACUMULADO")
    private Double valorResultadoNegativoAcumulado;

    @Column(name = "VALOR_RESUL_POSITIVO_TRIBUTADO")
    private Double valorResultadoPositivoTributado;

    @Column(name = "VALOR_RESUL_POSTIVO_TRIBU_REAL")
    private Double valorResultadoPostivoTributadoReal;

    /**
     * Lazy many-to-one on ID_SECF_PARTICIPACAO_EXTERIOR. Many result rows can reference one
     * SecfParticipacaoExterior, which is loaded only when used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SECF_PARTICIPACAO_EXTERIOR")
    private SecfParticipacaoExterior secfParticipacaoExterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorImpostoPago() {
        return valorImpostoPago;
    }

    public void setValorImpostoPago(Double valorImpostoPago) {
        this.valorImpostoPago = valorImpostoPago;
    }

    public Double getValorImpostoPagoReal() {
        return valorImpostoPagoReal;
    }

    public void setValorImpostoPagoReal(Double valorImpostoPagoReal) {
        this.valorImpostoPagoReal = valorImpostoPagoReal;
    }

    public Double getValorImpostoPagoRendimento() {
        return valorImpostoPagoRendimento;
    }

    public void setValorImpostoPagoRendimento(Double valorImpostoPagoRendimento) {
        this.valorImpostoPagoRendimento = valorImpostoPagoRendimento;
    }

    public Double getValorImpostoPagoRendimentoReal() {
        return valorImpostoPagoRendimentoReal;
    }

    public void setValorImpostoPagoRendimentoReal(Double valorImpostoPagoRendimentoReal) {
        this.valorImpostoPagoRendimentoReal = valorImpostoPagoRendimentoReal;
    }

    public Double getValorImpostoRetidoBrasil() {
        return valorImpostoRetidoBrasil;
    }

    public void setValorImpostoRetidoBrasil(Double valorImpostoRetidoBrasil) {
        this.valorImpostoRetidoBrasil = valorImpostoRetidoBrasil;
    }

    public Double getValorImpostoRetidoExterior() {
        return valorImpostoRetidoExterior;
    }

    public void setValorImpostoRetidoExterior(Double valorImpostoRetidoExterior) {
        this.valorImpostoRetidoExterior = valorImpostoRetidoExterior;
    }

    public Double getValorImpostoRetidoExteriorReal() {
        return valorImpostoRetidoExteriorReal;
    }

    public void setValorImpostoRetidoExteriorReal(Double valorImpostoRetidoExteriorReal) {
        this.valorImpostoRetidoExteriorReal = valorImpostoRetidoExteriorReal;
    }

    public Double getValorIsencaoPetroleo() {
        return valorIsencaoPetroleo;
    }

    public void setValorIsencaoPetroleo(Double valorIsencaoPetroleo) {
        this.valorIsencaoPetroleo = valorIsencaoPetroleo;
    }

    public Double getValorIsencaoPetroleoReal() {
        return valorIsencaoPetroleoReal;
    }

    public void setValorIsencaoPetroleoReal(Double valorIsencaoPetroleoReal) {
        this.valorIsencaoPetroleoReal = valorIsencaoPetroleoReal;
    }

    public Double getValorResultadoInvProprio() {
        return valorResultadoInvProprio;
    }

    public void setValorResultadoInvProprio(Double valorResultadoInvProprio) {
        this.valorResultadoInvProprio = valorResultadoInvProprio;
    }

    public Double getValorResultadoInvProprioReal() {
        return valorResultadoInvProprioReal;
    }

    public void setValorResultadoInvProprioReal(Double valorResultadoInvProprioReal) {
        this.valorResultadoInvProprioReal = valorResultadoInvProprioReal;
    }

    public Double getValorResultadoNegativoAcumulado() {
        return valorResultadoNegativoAcumulado;
    }

    public void setValorResultadoNegativoAcumulado(Double valorResultadoNegativoAcumulado) {
        this.valorResultadoNegativoAcumulado = valorResultadoNegativoAcumulado;
    }

    public Double getValorResultadoPositivoTributado() {
        return valorResultadoPositivoTributado;
    }

    public void setValorResultadoPositivoTributado(Double valorResultadoPositivoTributado) {
        this.valorResultadoPositivoTributado = valorResultadoPositivoTributado;
    }

    public Double getValorResultadoPostivoTributadoReal() {
        return valorResultadoPostivoTributadoReal;
    }

    public void setValorResultadoPostivoTributadoReal(Double valorResultadoPostivoTributadoReal) {
        this.valorResultadoPostivoTributadoReal = valorResultadoPostivoTributadoReal;
    }

    /**
     * May return a lazy association whose data is read from the database on first use.
     */
    public SecfParticipacaoExterior getSecfParticipacaoExterior() {
        return secfParticipacaoExterior;
    }

    public void setSecfParticipacaoExterior(SecfParticipacaoExterior secfParticipacaoExterior) {
        this.secfParticipacaoExterior = secfParticipacaoExterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // When this id is null the test fails for any other object, so a new instance equals only
        // itself. With ids set, 12 and 12 match even if every amount differs.
        if (!(obj instanceof SecfDemonstrativoResultadoImpostosPagos) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfDemonstrativoResultadoImpostosPagos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the key is assigned and the Long's hash after. An instance stored in a
        // HashSet before saving is therefore not found by contains afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" when unsaved; none of the amounts appear.
        return String.valueOf(identificador);
    }
}

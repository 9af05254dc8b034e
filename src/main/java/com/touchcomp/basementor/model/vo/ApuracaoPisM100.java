/*
 * JPA entity for one credit row under an ApuracaoPisCofins. It holds a
 * SpedPisCofinsTabCodigoTipoCredito, nine Double amounts (from valorBCCredito and aliquotaPis
 * through the adjustments, deferral, available and discounted values to saldoCredito) and a list
 * of ApuracaoPisM105 rows. Every amount starts at 0.0 and is stored exactly as set; the class
 * computes none of them. The header links to this row through ID_APURACAO_PIS_COFINS, written from
 * the header's own list. The M105 rows hang from this row the same way through
 * ID_APURACAO_PIS_M100.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * PIS credit of the period (SPED Contribuições record M100): the credit of one credit type with its M105 base details.
 */
@Entity
@Table(name = "APURACAO_PIS_M100")
public class ApuracaoPisM100 implements InterfaceVO, Serializable {

    /**
     * The id comes one value at a time from GEN_APURACAO_PIS_M100 and is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PIS_M100")
    @SequenceGenerator(name = "GEN_APURACAO_PIS_M100", sequenceName = "GEN_APURACAO_PIS_M100", allocationSize = 1)
    @Column(name = "ID_APURACAO_PIS_M100")
    private Long identificador;

    /**
     * LAZY lets the provider defer loading the credit type until first use, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CREDITO")
    private SpedPisCofinsTabCodigoTipoCredito tipoCredito;

    /**
     * With the 0.0 defaults, a new instance can be summed or compared through its getters without
     * unboxing a null. A setter, or a null column loaded from the database, can still leave null
     * in place.
     */
    @Column(name = "VALOR_BC_CREDITO")
    private Double valorBCCredito = 0.0;

    /**
     * valorCredito is not derived here from this rate and valorBCCredito. For example, setting
     * 1000.0 and 1.65 leaves valorCredito at 0.0 until it is set.
     */
    @Column(name = "ALIQUOTA_PIS")
    private Double aliquotaPis = 0.0;

    @Column(name = "VALOR_CREDITO")
    private Double valorCredito = 0.0;

    /**
     * No relation among the adjustments, diferido, disponivel, descontado and saldoCredito is
     * enforced; each column holds whatever the caller stored.
     */
    @Column(name = "VALOR_AJUSTES_ACRESCIMO")
    private Double valorAjustesAcrescimo = 0.0;

    @Column(name = "VALOR_AJUSTES_REDUCAO")
    private Double valorAjustesReducao = 0.0;

    @Column(name = "VALOR_CREDITO_DIFERIDO")
    private Double valorCreditoDiferido = 0.0;

    @Column(name = "VALOR_CREDITO_DISPONIVEL")
    private Double valorCreditoDisponivel = 0.0;

    @Column(name = "VALOR_CREDITO_DESCONTADO")
    private Double valorCreditoDescontado = 0.0;

    @Column(name = "SALDO_CREDITO")
    private Double saldoCredito = 0.0;

    /**
     * ApuracaoPisM105 has no field for this row, so the provider fills ID_APURACAO_PIS_M100 from
     * this list. Deleting an M100, or removing it from its header's list, also deletes its M105
     * rows through cascade and orphan removal.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_PIS_M100")
    private List<ApuracaoPisM105> apuracaoPisM105 = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedPisCofinsTabCodigoTipoCredito getTipoCredito() {
        return tipoCredito;
    }

    public void setTipoCredito(SpedPisCofinsTabCodigoTipoCredito tipoCredito) {
        this.tipoCredito = tipoCredito;
    }

    public Double getValorBCCredito() {
        return valorBCCredito;
    }

    public void setValorBCCredito(Double valorBCCredito) {
        this.valorBCCredito = valorBCCredito;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorAjustesAcrescimo() {
        return valorAjustesAcrescimo;
    }

    public void setValorAjustesAcrescimo(Double valorAjustesAcrescimo) {
        this.valorAjustesAcrescimo = valorAjustesAcrescimo;
    }

    public Double getValorAjustesReducao() {
        return valorAjustesReducao;
    }

    public void setValorAjustesReducao(Double valorAjustesReducao) {
        this.valorAjustesReducao = valorAjustesReducao;
    }

    public Double getValorCreditoDiferido() {
        return valorCreditoDiferido;
    }

    public void setValorCreditoDiferido(Double valorCreditoDiferido) {
        this.valorCreditoDiferido = valorCreditoDiferido;
    }

    public Double getValorCreditoDisponivel() {
        return valorCreditoDisponivel;
    }

    public void setValorCreditoDisponivel(Double valorCreditoDisponivel) {
        this.valorCreditoDisponivel = valorCreditoDisponivel;
    }

    public Double getValorCreditoDescontado() {
        return valorCreditoDescontado;
    }

    public void setValorCreditoDescontado(Double valorCreditoDescontado) {
        this.valorCreditoDescontado = valorCreditoDescontado;
    }

    public Double getSaldoCredito() {
        return saldoCredito;
    }

    public void setSaldoCredito(Double saldoCredito) {
        this.saldoCredito = saldoCredito;
    }

    public List<ApuracaoPisM105> getApuracaoPisM105() {
        return apuracaoPisM105;
    }

    /**
     * Swaps in the caller's list object; passing null makes the getter return null.
     */
    public void setApuracaoPisM105(List<ApuracaoPisM105> apuracaoPisM105) {
        this.apuracaoPisM105 = apuracaoPisM105;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with no id equals only itself.
        if (!(obj instanceof ApuracaoPisM100) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoPisM100) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until persist and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}

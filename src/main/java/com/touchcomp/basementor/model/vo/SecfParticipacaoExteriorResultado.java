/*
 * Maps table SECF_PARTI_EXTERIOR_RESUL as a child of SecfParticipacaoExterior, holding six Double
 * amounts; it is the owning side of that parent's registrosX350 list. Its secfParticipacaoExterior
 * field writes the ID_SECF_PARTICIPACAO_EXTERIOR key, so the row is linked only when that field
 * points at the parent. The parent's cascade then saves and deletes it. No amount is computed from
 * the others in this class.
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
@Table(name = "SECF_PARTI_EXTERIOR_RESUL")
public class SecfParticipacaoExteriorResultado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_PARTI_EXTERIOR_RESUL")
    @SequenceGenerator(name = "GEN_SECF_PARTI_EXTERIOR_RESUL", sequenceName = "GEN_SECF_PARTI_EXTERIOR_RESUL", allocationSize = 1)
    @Column(name = "ID_SECF_PARTI_EXTERIOR_RESUL")
    private Long identificador;

    /**
     * Setting this field, not adding the child to the parent's registrosX350, is what fills the
     * foreign key column. The parent is loaded lazily on first access.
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
        if (!(obj instanceof SecfParticipacaoExteriorResultado) || identificador == null) {
            return false;
        }
        // Children compare by id only and the amounts are ignored. An unsaved child equals only
        // itself.
        return identificador.equals(((SecfParticipacaoExteriorResultado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0 and the hash changes once the id is assigned, so an unsaved child
        // placed in a hash set is not found there after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * The amounts are boxed and start null. A null is written as a null column, distinct from 0.0.
     */
    private Double valorReceitaLiquida;

    public Double getValorReceitaLiquida() {
        return valorReceitaLiquida;
    }

    public void setValorReceitaLiquida(Double valorReceitaLiquida) {
        this.valorReceitaLiquida = valorReceitaLiquida;
    }

    private Double valorCustos;

    public Double getValorCustos() {
        return valorCustos;
    }

    public void setValorCustos(Double valorCustos) {
        this.valorCustos = valorCustos;
    }

    private Double valorLucroBruto;

    public Double getValorLucroBruto() {
        return valorLucroBruto;
    }

    public void setValorLucroBruto(Double valorLucroBruto) {
        this.valorLucroBruto = valorLucroBruto;
    }

    private Double valorLucroLiquidoAntesIR;

    public Double getValorLucroLiquidoAntesIR() {
        return valorLucroLiquidoAntesIR;
    }

    public void setValorLucroLiquidoAntesIR(Double valorLucroLiquidoAntesIR) {
        this.valorLucroLiquidoAntesIR = valorLucroLiquidoAntesIR;
    }

    private Double valorImpostoDevido;

    public Double getValorImpostoDevido() {
        return valorImpostoDevido;
    }

    public void setValorImpostoDevido(Double valorImpostoDevido) {
        this.valorImpostoDevido = valorImpostoDevido;
    }

    /**
     * Stored exactly as set, like the other amounts; nothing here relates it to
     * valorLucroLiquidoAntesIR or valorImpostoDevido.
     */
    private Double valorLucroLiquido;

    public Double getValorLucroLiquido() {
        return valorLucroLiquido;
    }

    public void setValorLucroLiquido(Double valorLucroLiquido) {
        this.valorLucroLiquido = valorLucroLiquido;
    }
}

/*
 * Maps a SECF_DEMON_CONSOLIDACAO row linked to one SecfParticipacaoExterior and holding two Double
 * amounts, valorResultadoNegativoUtilizado and saldoResultadoNegativoNaoUtilizado, under shortened
 * column names. Neither amount is computed or checked against the other here, so any rule tying
 * them together must be kept by the code that sets them. Identity rests on the sequence key.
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
@Table(name = "SECF_DEMON_CONSOLIDACAO")
public class SecfDemonstrativoConsolidacao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 fetches one GEN_SECF_DEMON_CONSOLIDACAO value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_DEMON_CONSOLIDACAO")
    @SequenceGenerator(name = "GEN_SECF_DEMON_CONSOLIDACAO", sequenceName = "GEN_SECF_DEMON_CONSOLIDACAO", allocationSize = 1)
    @Column(name = "ID_SECF_DEMON_CONSOLIDACAO")
    private Long identificador;

    /**
     * Lazy: the SecfParticipacaoExterior is loaded on first access, inside an open persistence
     * context.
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
        // With a null identificador the method returns false for any other object, so unsaved rows
        // match only themselves.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfDemonstrativoConsolidacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfDemonstrativoConsolidacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * The column name is shorter than the field name, so native SQL must use
     * VALOR_RES_NEG_UTILIZADO while JPQL uses valorResultadoNegativoUtilizado.
     */
    @Column(name = "VALOR_RES_NEG_UTILIZADO")
    private Double valorResultadoNegativoUtilizado;

    public Double getValorResultadoNegativoUtilizado() {
        return valorResultadoNegativoUtilizado;
    }

    public void setValorResultadoNegativoUtilizado(Double valorResultadoNegativoUtilizado) {
        this.valorResultadoNegativoUtilizado = valorResultadoNegativoUtilizado;
    }

    /**
     * Like the other amount this is boxed and may be null; unboxing a null value in a sum throws
     * NullPointerException, so null must be handled apart from zero.
     */
    @Column(name = "SALDO_RES_NEG_NAO_UTILIZADO")
    private Double saldoResultadoNegativoNaoUtilizado;

    public Double getSaldoResultadoNegativoNaoUtilizado() {
        return saldoResultadoNegativoNaoUtilizado;
    }

    public void setSaldoResultadoNegativoNaoUtilizado(Double saldoResultadoNegativoNaoUtilizado) {
        this.saldoResultadoNegativoNaoUtilizado = saldoResultadoNegativoNaoUtilizado;
    }
}

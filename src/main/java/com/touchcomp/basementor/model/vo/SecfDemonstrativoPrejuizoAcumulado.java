/*
 * Maps one row of SECF_DEMON_PREJUIZO_ACUMU for JPA. The row is tied lazily to a
 * SecfParticipacaoExterior and holds a date plus two Double values. Fields without @Column take
 * the provider's default column names. Identity for equals and hashCode comes only from the
 * sequence-generated key, and a null key is handled the same way as in the other entities here.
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
@Table(name = "SECF_DEMON_PREJUIZO_ACUMU")
public class SecfDemonstrativoPrejuizoAcumulado implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched for each insert (allocationSize = 1), and identificador stays
     * null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_DEMON_PREJUIZO_ACUMU")
    @SequenceGenerator(name = "GEN_SECF_DEMON_PREJUIZO_ACUMU", sequenceName = "GEN_SECF_DEMON_PREJUIZO_ACUMU", allocationSize = 1)
    @Column(name = "ID_SECF_DEMON_PREJUIZO_ACUMU")
    private Long identificador;

    /**
     * Lazy many-to-one through ID_SECF_PARTICIPACAO_EXTERIOR. Several rows of this table may point
     * at the same SecfParticipacaoExterior.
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
        // A null id makes this false for any object except this one, so two unsaved instances
        // never match.
        if (!(obj instanceof SecfDemonstrativoPrejuizoAcumulado) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfDemonstrativoPrejuizoAcumulado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persist and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    private Double valorResultadoNegativo;

    public Double getValorResultadoNegativo() {
        return valorResultadoNegativo;
    }

    public void setValorResultadoNegativo(Double valorResultadoNegativo) {
        this.valorResultadoNegativo = valorResultadoNegativo;
    }

    /**
     * TemporalType.DATE stores only the calendar date, so the time of day held in the
     * java.util.Date is dropped on write.
     */
    @javax.persistence.Temporal(javax.persistence.TemporalType.DATE)
    private java.util.Date dataLucroExterior;

    public java.util.Date getDataLucroExterior() {
        return dataLucroExterior;
    }

    public void setDataLucroExterior(java.util.Date dataLucroExterior) {
        this.dataLucroExterior = dataLucroExterior;
    }

    /**
     * Stored independently of valorResultadoNegativo. Nothing here derives one from the other, so
     * callers must set both.
     */
    private Double saldoResultadoNegativo;

    public Double getSaldoResultadoNegativo() {
        return saldoResultadoNegativo;
    }

    public void setSaldoResultadoNegativo(Double saldoResultadoNegativo) {
        this.saldoResultadoNegativo = saldoResultadoNegativo;
    }
}

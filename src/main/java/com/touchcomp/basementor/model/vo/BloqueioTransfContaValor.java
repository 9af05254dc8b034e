/*
 * Records one date span for an Empresa as its own table row, keyed by a sequence value the
 * provider assigns on insert. It has no behaviour of its own: the setters store exactly what they
 * receive, and nothing ties or orders the two dates. Like its sibling entities, it bases equals,
 * hashCode and toString on identificador alone, so an instance's identity is only stable after it
 * has been persisted.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "BLOQUEIO_TRANSF_CONTA_VALOR")
public class BloqueioTransfContaValor implements InterfaceVO, Serializable {

    /**
     * Because allocationSize is 1, the provider reads GEN_BLOQUEIO_TRANSF_CONTA_VALOR once per new
     * row instead of handing out ids from a cached range.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQUEIO_TRANSF_CONTA_VALOR")
    @SequenceGenerator(name = "GEN_BLOQUEIO_TRANSF_CONTA_VALOR", sequenceName = "GEN_BLOQUEIO_TRANSF_CONTA_VALOR", allocationSize = 1)
    @Column(name = "ID_BLOQUEIO_TRANSF_CONTA_VALOR")
    private Long identificador;

    /**
     * TemporalType.DATE drops the time of day, so a Date set with hours and minutes reads back
     * truncated to the day; dataInicial behaves the same way.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Lazy many-to-one: the Empresa row is fetched only when first used, so it must be read while
     * the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id the result is false for anything but the same instance. Otherwise the
        // other object's id is read through its getter, so a subclass instance compares by the
        // value that getter returns.
        if (!(obj instanceof BloqueioTransfContaValor) || identificador == null) {
            return false;
        }
        return identificador.equals(((BloqueioTransfContaValor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved instance and Long's hash once an id exists, for example 40 for id
        // 40.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, for example "40", or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}

/*
 * Persists one LOG_STATUS_COOPERADO row that ties a Cooperado to a StatusCooperado on a given day,
 * with an optional free-text note. The id comes from the GEN_LOG_STATUS_COOPERADO sequence when
 * the row is persisted. Equality, hashing and text depend only on that id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LOG_STATUS_COOPERADO")
public class LogStatusCooperado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_STATUS_COOPERADO")
    @SequenceGenerator(name = "GEN_LOG_STATUS_COOPERADO", sequenceName = "GEN_LOG_STATUS_COOPERADO", allocationSize = 1)
    @Column(name = "ID_LOG_STATUS_COOPERADO")
    private Long identificador;

    /**
     * Only the date part is stored; any time of day is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    /**
     * The note is a large object, so this mapping does not cap its length.
     */
    @Lob
    private String observacao;

    /**
     * Both associations are lazy and may be null. Their data can be read only while a persistence
     * context is open, or after they have already been loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_COOPERADO")
    private StatusCooperado statusCooperado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COOPERADO")
    private Cooperado cooperado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public StatusCooperado getStatusCooperado() {
        return statusCooperado;
    }

    public void setStatusCooperado(StatusCooperado statusCooperado) {
        this.statusCooperado = statusCooperado;
    }

    public Cooperado getCooperado() {
        return cooperado;
    }

    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A record without an id equals nothing but itself. Otherwise the ids of both records must
        // be equal.
        if (!(obj instanceof LogStatusCooperado) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogStatusCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash moves from 0 to the id's hash when the record is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the record is saved.
        return String.valueOf(identificador);
    }
}

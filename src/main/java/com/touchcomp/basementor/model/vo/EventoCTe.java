/*
 * Maps EVENTO_C_TE, a dated record with a Short status that refers to an Evento through infEvento
 * and may belong to a LoteEventosCTe. JOINED inheritance lets subclasses add their own tables
 * keyed by this row's id. Equality and hashing use that id.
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
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With InheritanceType.JOINED, each subclass keeps its extra columns in its own table that shares
 * this primary key. Loading a subclass instance therefore joins this table with the subclass
 * table.
 */
@Entity
@Table(name = "EVENTO_C_TE")
@Inheritance(strategy = InheritanceType.JOINED)
public class EventoCTe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_C_TE")
    @SequenceGenerator(name = "GEN_EVENTO_C_TE", sequenceName = "GEN_EVENTO_C_TE", allocationSize = 1)
    @Column(name = "ID_EVENTO_C_TE")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day set on the Date is
     * dropped when the row is saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    /**
     * The field infEvento maps to ID_INF_EVENTO and targets Evento. It is lazy and has no cascade,
     * so the Evento must already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_EVENTO")
    private Evento infEvento;

    /**
     * Nullable Short status code, whose values this class does not check.
     */
    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_EVENTOS_C_TE")
    private LoteEventosCTe loteEventosCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public Evento getInfEvento() {
        return infEvento;
    }

    public void setInfEvento(Evento infEvento) {
        this.infEvento = infEvento;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public LoteEventosCTe getLoteEventosCTe() {
        return loteEventosCTe;
    }

    public void setLoteEventosCTe(LoteEventosCTe loteEventosCTe) {
        this.loteEventosCTe = loteEventosCTe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclass instances, so an EventoCTe and a subclass instance with
        // the same id compare equal.
        if (!(obj instanceof EventoCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

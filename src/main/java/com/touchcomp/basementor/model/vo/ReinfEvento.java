/*
 * Persistent record of one generated event, tying a pre-event to the batch it is sent in, together
 * with status text, receipt number and position inside the batch. The batch side lists its events
 * through this class's reinfLoteEventos field, so that field is what stores an event's membership.
 * Both links are lazy and are loaded only when first read inside an open session.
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
@Table(name = "REINF_EVENTO")
public class ReinfEvento implements InterfaceVO, Serializable {

    /**
     * Key from a dedicated sequence, fetched one value per insert. It is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REINF_EVENTO")
    @SequenceGenerator(name = "GEN_REINF_EVENTO", sequenceName = "GEN_REINF_EVENTO", allocationSize = 1)
    @Column(name = "ID_REINF_EVENTO")
    private Long identificador;

    /**
     * Only the calendar day is stored, so a generation time of day is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataGeracao;

    @Column(length = 250)
    private String descricaoStatusDetalhada;

    @Column(length = 100)
    private String idTagEventoReinf;

    private Integer nrRecibo;

    /**
     * The foreign key is kept in this table's ID_PRE_EVENTO column. ReinfPreEvento has its own
     * separate reinfEvento column pointing back here, and setting one of the two links does not
     * set the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_EVENTO")
    private ReinfPreEvento preEvento;

    /**
     * This is the owning side of ReinfLoteEventos.eventos. Adding an event to a batch's list
     * stores the link only if this field is also set to that batch. Reading it outside an open
     * Hibernate session on an unloaded proxy raises LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REINF_LOTE_EVENTOS")
    private ReinfLoteEventos reinfLoteEventos;

    /**
     * Plain numeric code kept as set. The class gives it no meaning and does not tie it to
     * descricaoStatus.
     */
    private Long status;

    @Column(length = 250)
    private String descricaoStatus;

    /**
     * Stored as given. Nothing in this class numbers the events or keeps this value unique within
     * a batch.
     */
    private Integer nrSeqEvtLote;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataGeracao() {
        return dataGeracao;
    }

    public void setDataGeracao(Date dataGeracao) {
        this.dataGeracao = dataGeracao;
    }

    public String getDescricaoStatusDetalhada() {
        return descricaoStatusDetalhada;
    }

    public void setDescricaoStatusDetalhada(String descricaoStatusDetalhada) {
        this.descricaoStatusDetalhada = descricaoStatusDetalhada;
    }

    public String getIdTagEventoReinf() {
        return idTagEventoReinf;
    }

    public void setIdTagEventoReinf(String idTagEventoReinf) {
        this.idTagEventoReinf = idTagEventoReinf;
    }

    public Integer getNrRecibo() {
        return nrRecibo;
    }

    public void setNrRecibo(Integer nrRecibo) {
        this.nrRecibo = nrRecibo;
    }

    public ReinfPreEvento getPreEvento() {
        return preEvento;
    }

    public void setPreEvento(ReinfPreEvento preEvento) {
        this.preEvento = preEvento;
    }

    public ReinfLoteEventos getReinfLoteEventos() {
        return reinfLoteEventos;
    }

    public void setReinfLoteEventos(ReinfLoteEventos reinfLoteEventos) {
        this.reinfLoteEventos = reinfLoteEventos;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getDescricaoStatus() {
        return descricaoStatus;
    }

    public void setDescricaoStatus(String descricaoStatus) {
        this.descricaoStatus = descricaoStatus;
    }

    public Integer getNrSeqEvtLote() {
        return nrSeqEvtLote;
    }

    public void setNrSeqEvtLote(Integer nrSeqEvtLote) {
        this.nrSeqEvtLote = nrSeqEvtLote;
    }

    /**
     * Unsaved instances match only themselves. Saved ones match by key, with the other side read
     * through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfEvento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReinfEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * An unsaved event renders as the text "null", because String.valueOf turns a null key into
     * that word.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

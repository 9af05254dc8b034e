/*
 * Records one event in ESOC_EVENTO together with its EsocLoteEventos batch, its EsocPreEvento
 * source, a numeric status with short and detailed descriptions, a receipt number and a generation
 * date. The class only stores these values and changes none of them on its own. Equality, hash and
 * text form use the generated key alone.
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
@Table(name = "ESOC_EVENTO")
public class EsocEvento implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_ESOC_EVENTO, so the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_EVENTO")
    @SequenceGenerator(name = "GEN_ESOC_EVENTO", sequenceName = "GEN_ESOC_EVENTO", allocationSize = 1)
    @Column(name = "ID_ESOC_EVENTO")
    private Long identificador;

    /**
     * Holds up to 250 characters, the same as the shorter description below.
     */
    @Column(length = 250)
    private String descricaoStatusDetalhada;

    /**
     * Lazy many-to-one through ID_ESOC_LOTE_EVENTOS, so many events can share one batch row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_LOTE_EVENTOS")
    private EsocLoteEventos esocLoteEventos;

    /**
     * This is a wrapper Short, so an unset value reads as null and unboxing it to a primitive
     * throws NullPointerException.
     */
    private Short informarReciboManual;

    /**
     * Held as an Integer, so it can be null and holds values up to 2147483647.
     */
    private Integer nrRecibo;

    /**
     * Lazy many-to-one through ID_PRE_EVENTO. It may be loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_EVENTO")
    private EsocPreEvento preEvento;

    /**
     * This is a nullable Long, so compare it with equals rather than ==. Boxed Longs outside
     * -128..127 can be distinct objects with the same value.
     */
    private Long status;

    /**
     * Stored as a date only, so the time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataGeracao;

    @Column(length = 250)
    private String descricaoStatus;

    /**
     * Text tag of up to 100 characters.
     */
    @Column(length = 100)
    private String idTagEventoEsocial;

    /**
     * Nullable Integer, so check it for null before unboxing.
     */
    private Integer nrSeqEvtLote;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricaoStatusDetalhada() {
        return descricaoStatusDetalhada;
    }

    public void setDescricaoStatusDetalhada(String descricaoStatusDetalhada) {
        this.descricaoStatusDetalhada = descricaoStatusDetalhada;
    }

    public EsocLoteEventos getEsocLoteEventos() {
        return esocLoteEventos;
    }

    public void setEsocLoteEventos(EsocLoteEventos esocLoteEventos) {
        this.esocLoteEventos = esocLoteEventos;
    }

    public Short getInformarReciboManual() {
        return informarReciboManual;
    }

    public void setInformarReciboManual(Short informarReciboManual) {
        this.informarReciboManual = informarReciboManual;
    }

    public Integer getNrRecibo() {
        return nrRecibo;
    }

    public void setNrRecibo(Integer nrRecibo) {
        this.nrRecibo = nrRecibo;
    }

    public EsocPreEvento getPreEvento() {
        return preEvento;
    }

    public void setPreEvento(EsocPreEvento preEvento) {
        this.preEvento = preEvento;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Date getDataGeracao() {
        return dataGeracao;
    }

    public void setDataGeracao(Date dataGeracao) {
        this.dataGeracao = dataGeracao;
    }

    public String getDescricaoStatus() {
        return descricaoStatus;
    }

    public void setDescricaoStatus(String descricaoStatus) {
        this.descricaoStatus = descricaoStatus;
    }

    public String getIdTagEventoEsocial() {
        return idTagEventoEsocial;
    }

    public void setIdTagEventoEsocial(String idTagEventoEsocial) {
        this.idTagEventoEsocial = idTagEventoEsocial;
    }

    public Integer getNrSeqEvtLote() {
        return nrSeqEvtLote;
    }

    public void setNrSeqEvtLote(Integer nrSeqEvtLote) {
        this.nrSeqEvtLote = nrSeqEvtLote;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for other types and for unsaved events. Otherwise the keys decide, so keys
        // 3 and 3 match.
        if (!(obj instanceof EsocEvento) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, not the status.
        return String.valueOf(identificador);
    }
}

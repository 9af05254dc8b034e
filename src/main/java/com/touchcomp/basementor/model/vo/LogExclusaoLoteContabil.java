/*
 * Persists in LOG_EXCLUSAO_LOTE_CONTABIL one record holding a dataExclusao day, a start and end
 * day, start and end lot codes kept as text, and the Usuario linked to it. Nothing in this class
 * ties the bounds together, so dataInicio after dataFim or loteInicio after loteFim is stored
 * exactly as given. Equality and hashing use only the sequence-generated identificador.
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
@Table(name = "LOG_EXCLUSAO_LOTE_CONTABIL")
public class LogExclusaoLoteContabil implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from GEN_LOG_EXCLUSAO_LOTE_CONTABIL because allocationSize is 1, so
     * no block is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_EXCLUSAO_LOTE_CONTABIL")
    @SequenceGenerator(name = "GEN_LOG_EXCLUSAO_LOTE_CONTABIL", sequenceName = "GEN_LOG_EXCLUSAO_LOTE_CONTABIL", allocationSize = 1)
    @Column(name = "ID_LOG_EXCLUSAO_LOTE_CONTABIL")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataExclusao;

    /**
     * All three dates here are DATE columns, keeping only the day part of each bound.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFim;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    /**
     * Lot bounds are strings of up to 100 characters, not numbers; compared as strings, "10" comes
     * before "9".
     */
    @Column(length = 100)
    private String loteFim;

    @Column(length = 100)
    private String loteInicio;

    /**
     * Lazy link to the Usuario, fetched on first access instead of with the log row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataExclusao() {
        return dataExclusao;
    }

    public void setDataExclusao(Date dataExclusao) {
        this.dataExclusao = dataExclusao;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public String getLoteFim() {
        return loteFim;
    }

    public void setLoteFim(String loteFim) {
        this.loteFim = loteFim;
    }

    public String getLoteInicio() {
        return loteInicio;
    }

    public void setLoteInicio(String loteInicio) {
        this.loteInicio = loteInicio;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // When this entry has no id it is equal only to itself; an id-bearing entry never equals
        // one whose id is null.
        if (!(obj instanceof LogExclusaoLoteContabil) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogExclusaoLoteContabil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null id to 0, so every unsaved entry shares hash 0 until its id
        // is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps the EVT_C_TE_CANCELAMENTO table as a subtype of EventoCTe. It adds a key string, a lazy Cte
 * and Usuario, large justification and motivo texts, a sequence number and a numeroNota. Its
 * primary key column ID_EVT_C_TE_CANCELAMENTO joins to the EventoCTe row, so each row here extends
 * one parent row and takes its id from it.
 */
package com.touchcomp.basementor.model.vo;

import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The subclass row reuses the parent's key value in ID_EVT_C_TE_CANCELAMENTO, so loading an
 * instance joins both tables on that column.
 */
@Entity
@Table(name = "EVT_C_TE_CANCELAMENTO")
@PrimaryKeyJoinColumn(name = "ID_EVT_C_TE_CANCELAMENTO")
public class EvtCTeCancelamento extends EventoCTe {

    @Column(length = 250)
    private String chave;

    /**
     * Both references are LAZY with no cascade, so the Cte and Usuario must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    /**
     * This is mapped as an ordinary column, so its value is only what callers set through the
     * setter.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Lob
    private String justificativaEvento;

    @Lob
    private String motivo;

    private Long numSeqEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @Column(length = 100)
    private String numeroNota;

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Long getNumSeqEvento() {
        return numSeqEvento;
    }

    public void setNumSeqEvento(Long numSeqEvento) {
        this.numSeqEvento = numSeqEvento;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }
}

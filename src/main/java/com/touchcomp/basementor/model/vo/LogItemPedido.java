/*
 * Persists in LOG_ITEM_PEDIDO an entry with the day it was logged, a free-length observation, a
 * previous and a current SituacaoCliente, and the Usuario linked to it. Both situations reference
 * the same entity type through separate join columns, ID_SITUACAO_ANTERIOR and ID_SITUACAO_ATUAL.
 * All three associations load lazily. Identity, hashing and toString use only the
 * sequence-generated identificador.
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
@Table(name = "LOG_ITEM_PEDIDO")
public class LogItemPedido implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_ITEM_PEDIDO")
    @SequenceGenerator(name = "GEN_LOG_ITEM_PEDIDO", sequenceName = "GEN_LOG_ITEM_PEDIDO", allocationSize = 1)
    @Column(name = "ID_LOG_ITEM_PEDIDO")
    private Long identificador;

    /**
     * DATE stores the day only, so two entries logged on the same day cannot be ordered by this
     * field.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLog;

    /**
     * Large-object text, so the observation has no length cap, unlike the length-limited columns
     * of other log entities.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_ANTERIOR")
    private SituacaoCliente situacaoAnterior;

    /**
     * Same type as situacaoAnterior, written with its full package name; nothing in this class
     * stops both fields from pointing at the same row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_ATUAL")
    private com.touchcomp.basementor.model.vo.SituacaoCliente situacaoAtual;

    /**
     * Lazy link to the Usuario, loaded on first access rather than with the log row.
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

    public Date getDataLog() {
        return dataLog;
    }

    public void setDataLog(Date dataLog) {
        this.dataLog = dataLog;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public SituacaoCliente getSituacaoAnterior() {
        return situacaoAnterior;
    }

    public void setSituacaoAnterior(SituacaoCliente situacaoAnterior) {
        this.situacaoAnterior = situacaoAnterior;
    }

    public com.touchcomp.basementor.model.vo.SituacaoCliente getSituacaoAtual() {
        return situacaoAtual;
    }

    public void setSituacaoAtual(com.touchcomp.basementor.model.vo.SituacaoCliente situacaoAtual) {
        this.situacaoAtual = situacaoAtual;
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
        // A null id leaves only the reference check above able to succeed, so unsaved entries
        // never equal each other.
        if (!(obj instanceof LogItemPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogItemPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash after persisting, so the hash changes
        // once the entry is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

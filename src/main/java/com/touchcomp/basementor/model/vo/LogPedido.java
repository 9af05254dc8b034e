/*
 * Persists in LOG_PEDIDO a record bound to one Pedido: two free-length texts, a previous and a
 * current SituacaoPedidos, and the Usuario linked to it. All four associations are lazy
 * many-to-one links, and a @Version Timestamp gives optimistic locking on updates. Equality,
 * hashing and toString rely only on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "LOG_PEDIDO")
public class LogPedido implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_PEDIDO")
    @SequenceGenerator(name = "GEN_LOG_PEDIDO", sequenceName = "GEN_LOG_PEDIDO", allocationSize = 1)
    @Column(name = "ID_LOG_PEDIDO")
    private Long identificador;

    /**
     * The provider sets this stamp on each write and compares it when updating, so an update made
     * from a stale copy fails rather than overwriting the newer row.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * observacao and observacaoUsuario are both LOBs, so neither has a length cap; they are
     * separate columns, and nothing in this class copies one into the other.
     */
    @Lob
    private String observacao;

    @Lob
    private String observacaoUsuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    /**
     * Separate join columns let the previous and current SituacaoPedidos differ or coincide; both
     * fields have the same type despite the different spelling.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_ANTERIOR")
    private SituacaoPedidos situacaoAnterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_ATUAL")
    private com.touchcomp.basementor.model.vo.SituacaoPedidos situacaoAtual;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoUsuario() {
        return observacaoUsuario;
    }

    public void setObservacaoUsuario(String observacaoUsuario) {
        this.observacaoUsuario = observacaoUsuario;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public SituacaoPedidos getSituacaoAnterior() {
        return situacaoAnterior;
    }

    public void setSituacaoAnterior(SituacaoPedidos situacaoAnterior) {
        this.situacaoAnterior = situacaoAnterior;
    }

    public com.touchcomp.basementor.model.vo.SituacaoPedidos getSituacaoAtual() {
        return situacaoAtual;
    }

    public void setSituacaoAtual(com.touchcomp.basementor.model.vo.SituacaoPedidos situacaoAtual) {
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
        // A null id means only the reference check above can match, so two unsaved entries with
        // identical content are still unequal.
        if (!(obj instanceof LogPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id, so the hash changes once the entry is
        // persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Records an entry for a CotacaoCompra holding a previous and a current SituacaoCotacaoCompra, the
 * Usuario, and two free-text observations, with a Timestamp version for optimistic locking. Both
 * situation fields reference the same table through separate join columns, so one row links two
 * situation rows. Identity rests on the sequence key alone.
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
@Table(name = "LOG_COTACAO_COMPRA")
public class LogCotacaoCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_COTACAO_COMPRA")
    @SequenceGenerator(name = "GEN_LOG_COTACAO_COMPRA", sequenceName = "GEN_LOG_COTACAO_COMPRA", allocationSize = 1)
    @Column(name = "ID_LOG_COTACAO_COMPRA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COTACAO_COMPRA")
    private CotacaoCompra cotacaoCompra;

    /**
     * Provider-managed; an update made from a stale copy fails instead of overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Large text with no declared length, kept apart from observacaoUsuario.
     */
    @Lob
    private String observacao;

    /**
     * Second large text column; either one may be null independently.
     */
    @Lob
    private String observacaoUsuario;

    /**
     * Stored in ID_SITUACAO_ANTERIOR; lazy like every reference here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_ANTERIOR")
    private SituacaoCotacaoCompra situacaoAnterior;

    /**
     * The fully qualified name is the same SituacaoCotacaoCompra class, mapped to its own column
     * ID_SITUACAO_ATUAL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_ATUAL")
    private com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra situacaoAtual;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CotacaoCompra getCotacaoCompra() {
        return cotacaoCompra;
    }

    public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
        this.cotacaoCompra = cotacaoCompra;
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

    public SituacaoCotacaoCompra getSituacaoAnterior() {
        return situacaoAnterior;
    }

    public void setSituacaoAnterior(SituacaoCotacaoCompra situacaoAnterior) {
        this.situacaoAnterior = situacaoAnterior;
    }

    public com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra getSituacaoAtual() {
        return situacaoAtual;
    }

    public void setSituacaoAtual(com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra situacaoAtual) {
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
        // A log not yet persisted equals only itself.
        if (!(obj instanceof LogCotacaoCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogCotacaoCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the Long hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, e.g. "12", or "null" before persisting.
        return String.valueOf(identificador);
    }
}

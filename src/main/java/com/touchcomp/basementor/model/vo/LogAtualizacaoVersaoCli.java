/*
 * Stores a log entry tied to an InformacoesTecnicasCliente with a version code, a review type and
 * flag, the reviewing Usuario and a list of LogAtualizacaoVersaoCliQuery children. The children
 * belong to a one-directional collection: the join column sits in the child table, but only this
 * side knows it, so children are written, linked and removed by saving this entry. A Timestamp
 * version field guards against concurrent updates, and identity rests on the sequence key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "LOG_ATUALIZACAO_VERSAO_CLI")
public class LogAtualizacaoVersaoCli implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_ATUALIZACAO_VERSAO_CLI")
    @SequenceGenerator(name = "GEN_LOG_ATUALIZACAO_VERSAO_CLI", sequenceName = "GEN_LOG_ATUALIZACAO_VERSAO_CLI", allocationSize = 1)
    @Column(name = "ID_LOG_ATUALIZACAO_VERSAO_CLI")
    private Long identificador;

    /**
     * Floating-point and nullable; unbox only after checking for null.
     */
    private Double codigoVersao;

    /**
     * Without mappedBy, the provider fills ID_LOG_ATUALIZACAO_VERSAO_CLI in each child row from
     * this side; cascade ALL saves and deletes children with the entry, and orphanRemoval deletes
     * any child dropped from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LOG_ATUALIZACAO_VERSAO_CLI")
    private List<LogAtualizacaoVersaoCliQuery> queries = new ArrayList<>();

    /**
     * Nullable Short: auto-unboxing a null into a short throws NullPointerException, so check
     * first.
     */
    private Short tipoRevisao;

    /**
     * Lazy reference to the reviewing user; null when no reviewer is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_REVISAO")
    private Usuario usuarioRevisao;

    /**
     * Provider-managed optimistic-lock timestamp; an update with a stale value fails rather than
     * overwriting a newer change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INFORMACOES_TECNICAS_CLIENTE")
    private InformacoesTecnicasCliente informacoesTecnicasCliente;

    /**
     * Nullable Short, like tipoRevisao; check for null before unboxing.
     */
    private Short revisado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCodigoVersao() {
        return codigoVersao;
    }

    public void setCodigoVersao(Double codigoVersao) {
        this.codigoVersao = codigoVersao;
    }

    public List<LogAtualizacaoVersaoCliQuery> getQueries() {
        return queries;
    }

    /**
     * On a managed entity, change the existing orphan-removal list in place; Hibernate refuses a
     * replaced list instance at flush.
     */
    public void setQueries(List<LogAtualizacaoVersaoCliQuery> queries) {
        this.queries = queries;
    }

    public Short getTipoRevisao() {
        return tipoRevisao;
    }

    public void setTipoRevisao(Short tipoRevisao) {
        this.tipoRevisao = tipoRevisao;
    }

    public Usuario getUsuarioRevisao() {
        return usuarioRevisao;
    }

    public void setUsuarioRevisao(Usuario usuarioRevisao) {
        this.usuarioRevisao = usuarioRevisao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public InformacoesTecnicasCliente getInformacoesTecnicasCliente() {
        return informacoesTecnicasCliente;
    }

    public void setInformacoesTecnicasCliente(InformacoesTecnicasCliente informacoesTecnicasCliente) {
        this.informacoesTecnicasCliente = informacoesTecnicasCliente;
    }

    public Short getRevisado() {
        return revisado;
    }

    public void setRevisado(Short revisado) {
        this.revisado = revisado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved entry equals only itself.
        if (!(obj instanceof LogAtualizacaoVersaoCli) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogAtualizacaoVersaoCli) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the Long hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before it is assigned.
        return String.valueOf(identificador);
    }
}

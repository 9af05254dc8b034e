/*
 * Maps SOLICITACAO_SERVICO, tying an Equipamento, an Empresa, a LocalizacaoAtivo, a TipoServico
 * and a Usuario to a free-text descricao, three Short values and two dates. Every reference is
 * lazy, and only solicitacaoAnterior cascades, so that row is persisted, merged and removed along
 * with this one. A version timestamp guards concurrent updates. Equality depends on the id alone
 * and toString on the descricao alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.CascadeType;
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
import javax.persistence.Version;

@Entity
@Table(name = "SOLICITACAO_SERVICO")
public class SolicitacaoServico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SOLICITACAO_SERVICO")
    @SequenceGenerator(name = "GEN_SOLICITACAO_SERVICO", sequenceName = "GEN_SOLICITACAO_SERVICO", allocationSize = 1)
    @Column(name = "ID_SOLICITACAO_SERVICO")
    private Long identificador;

    /**
     * The Equipamento is mapped to ID_ATIVO and fetched lazily, so it may load only when first
     * read inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO")
    private Equipamento ativo;

    private Short ativoParado;

    /**
     * The JPA provider sets this optimistic-lock version on each update. If another transaction
     * changed the row first, the update is rejected.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Both date fields keep date and time. Nothing in this class fills them, so callers set them
     * before saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraParada;

    @Lob
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCALIZACAO_ATIVO")
    private LocalizacaoAtivo localizacaoAtivo;

    private Short prioridade;

    /**
     * This is cascade ALL on a many-to-one. Persisting this entity also persists a new
     * SolicitacaoAnterior set here, and removing this entity removes that SolicitacaoAnterior as
     * well.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_SOLICITACAO_ANTERIOR")
    private SolicitacaoAnterior solicitacaoAnterior;

    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SERVICO")
    private TipoServico tipoServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public Short getAtivoParado() {
        return ativoParado;
    }

    public void setAtivoParado(Short ativoParado) {
        this.ativoParado = ativoParado;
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

    public Date getDataHoraParada() {
        return dataHoraParada;
    }

    public void setDataHoraParada(Date dataHoraParada) {
        this.dataHoraParada = dataHoraParada;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public LocalizacaoAtivo getLocalizacaoAtivo() {
        return localizacaoAtivo;
    }

    public void setLocalizacaoAtivo(LocalizacaoAtivo localizacaoAtivo) {
        this.localizacaoAtivo = localizacaoAtivo;
    }

    public Short getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(Short prioridade) {
        this.prioridade = prioridade;
    }

    public SolicitacaoAnterior getSolicitacaoAnterior() {
        return solicitacaoAnterior;
    }

    public void setSolicitacaoAnterior(SolicitacaoAnterior solicitacaoAnterior) {
        this.solicitacaoAnterior = solicitacaoAnterior;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Compares ids only, reading the other object's id through its getter. With a null id only the
     * same instance matches, and hashCode then returns 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolicitacaoServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((SolicitacaoServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the possibly long descricao, or null when it is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }
}

/*
 * Maps a row of PARAM_CONTABILIZACAO_FOLHA: a described setup that links an Empresa, a
 * HistoricoPadrao and credit, debit and managerial accounts, plus two Short flags on looking up
 * collaborator accounts. It owns four child lists (cost centres, events, calculation types and
 * collaborator types) that cascade every operation and delete children removed from them. A
 * version timestamp provides optimistic locking. Equality and hashing use only the generated key,
 * while toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PARAM_CONTABILIZACAO_FOLHA")
public class ParametrizacaoContabilizacaoFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CONTABILIZACAO_FOLHA")
    @SequenceGenerator(name = "GEN_PARAM_CONTABILIZACAO_FOLHA", sequenceName = "GEN_PARAM_CONTABILIZACAO_FOLHA", allocationSize = 1)
    @Column(name = "ID_PARAM_CONTABILIZACAO_FOLHA")
    private Long identificador;

    /**
     * Uses the explicit column name BUSCAR_CONTA_CREDITO_COLAB, unlike the debit flag below, which
     * takes the provider's default name from its field.
     */
    @Column(name = "BUSCAR_CONTA_CREDITO_COLAB")
    private Short buscarContaCreditoColaborador;

    /**
     * A boxed Short, so null is a valid state distinct from any number.
     */
    private Short buscarContaDebitoColaborador;

    /**
     * Version stamp: each update checks and advances it, and a stale value makes the update fail.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The column is 250 characters wide, and the setter does no length check.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A lazy link through ID_HISTORICO, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO")
    private HistoricoPadrao historico;

    /**
     * Inverse side: each child's parametrizacaoFolha field holds the foreign key and must point at
     * this object. Because of cascade ALL and orphanRemoval, saving or deleting this entity, or
     * removing a child from the list, reaches the child rows.
     */
    @OneToMany(mappedBy = "parametrizacaoFolha", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamContabilizacaoFolhaCentroCusto> paramCentroCusto = new ArrayList<>();

    @OneToMany(mappedBy = "parametrizacaoFolha", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamContabilizacaoFolhaEventos> paramEventos = new ArrayList<>();

    @OneToMany(mappedBy = "parametrizacaoFolha", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamContabilizacaoFolhaTipoCalculo> paramTipoCalculo = new ArrayList<>();

    /**
     * Unlike the three lists above, this one maps back through the child's contabilizacaoFolha
     * field, so that is the field to set on each ParamContabilizacaoTipoColaborador.
     */
    @OneToMany(mappedBy = "contabilizacaoFolha", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamContabilizacaoTipoColaborador> paramTipoColaborador = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CREDITO")
    private PlanoConta planoContaCredito;

    /**
     * The same PlanoConta type as planoContaCredito, written with its full package name. The two
     * are kept apart by their join columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEBITO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDebito;

    /**
     * A managerial account link, separate from the two PlanoConta references above and loaded
     * lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBuscarContaCreditoColaborador() {
        return buscarContaCreditoColaborador;
    }

    public void setBuscarContaCreditoColaborador(Short buscarContaCreditoColaborador) {
        this.buscarContaCreditoColaborador = buscarContaCreditoColaborador;
    }

    public Short getBuscarContaDebitoColaborador() {
        return buscarContaDebitoColaborador;
    }

    public void setBuscarContaDebitoColaborador(Short buscarContaDebitoColaborador) {
        this.buscarContaDebitoColaborador = buscarContaDebitoColaborador;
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

    public HistoricoPadrao getHistorico() {
        return historico;
    }

    public void setHistorico(HistoricoPadrao historico) {
        this.historico = historico;
    }

    /**
     * The getters for the child lists return the live collections the provider tracks, and adding
     * or removing through them is what gets saved.
     */
    public List<ParamContabilizacaoFolhaCentroCusto> getParamCentroCusto() {
        return paramCentroCusto;
    }

    public void setParamCentroCusto(List<ParamContabilizacaoFolhaCentroCusto> paramCentroCusto) {
        this.paramCentroCusto = paramCentroCusto;
    }

    public List<ParamContabilizacaoFolhaEventos> getParamEventos() {
        return paramEventos;
    }

    public void setParamEventos(List<ParamContabilizacaoFolhaEventos> paramEventos) {
        this.paramEventos = paramEventos;
    }

    public List<ParamContabilizacaoFolhaTipoCalculo> getParamTipoCalculo() {
        return paramTipoCalculo;
    }

    public void setParamTipoCalculo(List<ParamContabilizacaoFolhaTipoCalculo> paramTipoCalculo) {
        this.paramTipoCalculo = paramTipoCalculo;
    }

    public List<ParamContabilizacaoTipoColaborador> getParamTipoColaborador() {
        return paramTipoColaborador;
    }

    public void setParamTipoColaborador(List<ParamContabilizacaoTipoColaborador> paramTipoColaborador) {
        this.paramTipoColaborador = paramTipoColaborador;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDebito() {
        return planoContaDebito;
    }

    public void setPlanoContaDebito(com.touchcomp.basementor.model.vo.PlanoConta planoContaDebito) {
        this.planoContaDebito = planoContaDebito;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    /**
     * Compares keys only, so an unsaved setup equals nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoContabilizacaoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoContabilizacaoFolha) obj).getIdentificador());
    }

    /**
     * The hash is 0 before the key is assigned and then the Long hash of the key, for example 5
     * for key 5.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * May return null when descricao was never set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}

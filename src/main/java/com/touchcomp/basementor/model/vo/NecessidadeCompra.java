/*
 * Maps NECESSIDADE_COMPRA, an entity holding stock figures, quantities, dates, Short flags and
 * many lazy references, among them a company, cost center, grade color, group, situation, three
 * users, a classification and an operation nature. It owns three child collections that cascade
 * with orphan removal. Two of them are mapped by the child's necessidadeCompra field, while
 * atendPedAlmoxNecCompra is unidirectional and its foreign key is written from this side. Identity
 * comes from the generated identificador, and toString prints descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "NECESSIDADE_COMPRA")
public class NecessidadeCompra implements InterfaceVO, Serializable {

    /**
     * Filled from GEN_NECESSIDADE_COMPRA on persist, one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NECESSIDADE_COMPRA")
    @SequenceGenerator(name = "GEN_NECESSIDADE_COMPRA", sequenceName = "GEN_NECESSIDADE_COMPRA", allocationSize = 1)
    @Column(name = "ID_NECESSIDADE_COMPRA")
    private Long identificador;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NECESSIDADE_COMPRA")
    private List<AtendPedAlmoxItemGradeNecComp> atendPedAlmoxNecCompra = new ArrayList<>();

    /**
     * Foreign key ID_CENTRO_CUSTO; LAZY defers loading until first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Keeps both date and time, while dataNecessidade below keeps only the calendar date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataNecessidade;

    /**
     * Boxed Short, like the other Short fields here: null is its own state, and unboxing it
     * throws.
     */
    private Short desativarNecessidade;

    @Column(length = 250)
    private String descricao;

    /**
     * Stock figures are Double, as are estoqueMaximo and quantidadeComprada further down. They
     * allow fractions but carry binary rounding, for example 0.1 + 0.2 yields 0.30000000000000004,
     * so compare them with a tolerance.
     */
    private Double estoque;

    private Double estoqueMinimo;

    private Double estoqueRessuprimento;

    /**
     * Foreign key ID_GRADE_COR, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Foreign key ID_GRUPO_NEC_COMPRA, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_NEC_COMPRA")
    private GrupoNecCompra grupoNecCompra;

    /**
     * Foreign key ID_ITEM_COTACAO_COMPRA_GERADA. Being many-to-one, several rows here may
     * reference the same generated quotation item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COTACAO_COMPRA_GERADA")
    private ItemCotacaoCompraGerada itemCotacaoCompraGerada;

    /**
     * Inverse side: each ItemNecCompraDetalhes must have its necessidadeCompra set to this entity
     * for the foreign key to be stored. Saving or deleting this entity cascades to the details,
     * and a detail removed from the list is deleted.
     */
    @OneToMany(mappedBy = "necessidadeCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemNecCompraDetalhes> itemNecCompraDetalhes = new ArrayList<>();

    /**
     * Foreign key ID_LIBERACAO_NEC_COMPRA_ITEM, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_NEC_COMPRA_ITEM")
    private LiberacaoNecCompraItem liberacaoNecCompraItem;

    @Lob
    private String motivoDesativacao;

    @Lob
    private String observacao;

    /**
     * Double, like quantidadeNecessidade. quantidadeNecessidadeGerada, by contrast, is an Integer
     * and holds whole numbers only.
     */
    private Double quantidadeAdicional;

    private Double quantidadeNecessidade;

    private Integer quantidadeNecessidadeGerada;

    /**
     * Foreign key ID_SITUACAO_NECESSIDADE_COMPRA, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_NECESSIDADE_COMPRA")
    private SituacaoNecessidadeCompra situacaoNecessidadeCompra;

    private Short tipoNecessidade;

    /**
     * This field and usuarioLiberacao and usuarioSolicitante below are Usuario references on
     * separate columns: ID_USUARIO_COMPRADOR, ID_USUARIO_LIBERACAO and ID_USUARIO_SOLICITANTE. The
     * same user may fill any combination of them, and each may be null on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_COMPRADOR")
    private Usuario usuarioComprador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_LIBERACAO")
    private com.touchcomp.basementor.model.vo.Usuario usuarioLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_SOLICITANTE")
    private com.touchcomp.basementor.model.vo.Usuario usuarioSolicitante;

    /**
     * Named ativo but typed Equipamento and joined on ID_ATIVO, whereas in the sibling entities
     * ativo is a Short flag. Check the type before moving code between them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO")
    private Equipamento ativo;

    /**
     * Foreign key ID_CLASSIFICACAO_NECESSIDADE, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_NECESSIDADE")
    private ClassificacaoNecessidadeCompra classificacaoNecessidade;

    /**
     * Inverse side mapped by EmailGrupoNecCompra.necessidadeCompra. It follows the same cascade,
     * orphan-removal and back-reference rules as itemNecCompraDetalhes.
     */
    @OneToMany(mappedBy = "necessidadeCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EmailGrupoNecCompra> emailGrupoNecCompra = new ArrayList<>();

    /**
     * Foreign key ID_EMPRESA, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Foreign key ID_NATUREZA_OPERACAO, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    private Short tipoGeracao;

    private Double estoqueMaximo;

    private Double quantidadeComprada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the held list, not a copy, so edits made through it are what the cascade and orphan
     * removal act on.
     */
    public List<AtendPedAlmoxItemGradeNecComp> getAtendPedAlmoxNecCompra() {
        return atendPedAlmoxNecCompra;
    }

    public void setAtendPedAlmoxNecCompra(List<AtendPedAlmoxItemGradeNecComp> atendPedAlmoxNecCompra) {
        this.atendPedAlmoxNecCompra = atendPedAlmoxNecCompra;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataNecessidade() {
        return dataNecessidade;
    }

    public void setDataNecessidade(Date dataNecessidade) {
        this.dataNecessidade = dataNecessidade;
    }

    public Short getDesativarNecessidade() {
        return desativarNecessidade;
    }

    public void setDesativarNecessidade(Short desativarNecessidade) {
        this.desativarNecessidade = desativarNecessidade;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getEstoque() {
        return estoque;
    }

    public void setEstoque(Double estoque) {
        this.estoque = estoque;
    }

    public Double getEstoqueMinimo() {
        return estoqueMinimo;
    }

    public void setEstoqueMinimo(Double estoqueMinimo) {
        this.estoqueMinimo = estoqueMinimo;
    }

    public Double getEstoqueRessuprimento() {
        return estoqueRessuprimento;
    }

    public void setEstoqueRessuprimento(Double estoqueRessuprimento) {
        this.estoqueRessuprimento = estoqueRessuprimento;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GrupoNecCompra getGrupoNecCompra() {
        return grupoNecCompra;
    }

    public void setGrupoNecCompra(GrupoNecCompra grupoNecCompra) {
        this.grupoNecCompra = grupoNecCompra;
    }

    public ItemCotacaoCompraGerada getItemCotacaoCompraGerada() {
        return itemCotacaoCompraGerada;
    }

    public void setItemCotacaoCompraGerada(ItemCotacaoCompraGerada itemCotacaoCompraGerada) {
        this.itemCotacaoCompraGerada = itemCotacaoCompraGerada;
    }

    /**
     * Returns the live list, so each detail added through it still needs its necessidadeCompra
     * set.
     */
    public List<ItemNecCompraDetalhes> getItemNecCompraDetalhes() {
        return itemNecCompraDetalhes;
    }

    public void setItemNecCompraDetalhes(List<ItemNecCompraDetalhes> itemNecCompraDetalhes) {
        this.itemNecCompraDetalhes = itemNecCompraDetalhes;
    }

    public LiberacaoNecCompraItem getLiberacaoNecCompraItem() {
        return liberacaoNecCompraItem;
    }

    public void setLiberacaoNecCompraItem(LiberacaoNecCompraItem liberacaoNecCompraItem) {
        this.liberacaoNecCompraItem = liberacaoNecCompraItem;
    }

    public String getMotivoDesativacao() {
        return motivoDesativacao;
    }

    public void setMotivoDesativacao(String motivoDesativacao) {
        this.motivoDesativacao = motivoDesativacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidadeAdicional() {
        return quantidadeAdicional;
    }

    public void setQuantidadeAdicional(Double quantidadeAdicional) {
        this.quantidadeAdicional = quantidadeAdicional;
    }

    public Double getQuantidadeNecessidade() {
        return quantidadeNecessidade;
    }

    public void setQuantidadeNecessidade(Double quantidadeNecessidade) {
        this.quantidadeNecessidade = quantidadeNecessidade;
    }

    public Integer getQuantidadeNecessidadeGerada() {
        return quantidadeNecessidadeGerada;
    }

    public void setQuantidadeNecessidadeGerada(Integer quantidadeNecessidadeGerada) {
        this.quantidadeNecessidadeGerada = quantidadeNecessidadeGerada;
    }

    public SituacaoNecessidadeCompra getSituacaoNecessidadeCompra() {
        return situacaoNecessidadeCompra;
    }

    public void setSituacaoNecessidadeCompra(SituacaoNecessidadeCompra situacaoNecessidadeCompra) {
        this.situacaoNecessidadeCompra = situacaoNecessidadeCompra;
    }

    public Short getTipoNecessidade() {
        return tipoNecessidade;
    }

    public void setTipoNecessidade(Short tipoNecessidade) {
        this.tipoNecessidade = tipoNecessidade;
    }

    public Usuario getUsuarioComprador() {
        return usuarioComprador;
    }

    public void setUsuarioComprador(Usuario usuarioComprador) {
        this.usuarioComprador = usuarioComprador;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioLiberacao() {
        return usuarioLiberacao;
    }

    public void setUsuarioLiberacao(com.touchcomp.basementor.model.vo.Usuario usuarioLiberacao) {
        this.usuarioLiberacao = usuarioLiberacao;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioSolicitante() {
        return usuarioSolicitante;
    }

    public void setUsuarioSolicitante(com.touchcomp.basementor.model.vo.Usuario usuarioSolicitante) {
        this.usuarioSolicitante = usuarioSolicitante;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public ClassificacaoNecessidadeCompra getClassificacaoNecessidade() {
        return classificacaoNecessidade;
    }

    public void setClassificacaoNecessidade(ClassificacaoNecessidadeCompra classificacaoNecessidade) {
        this.classificacaoNecessidade = classificacaoNecessidade;
    }

    public List<EmailGrupoNecCompra> getEmailGrupoNecCompra() {
        return emailGrupoNecCompra;
    }

    public void setEmailGrupoNecCompra(List<EmailGrupoNecCompra> emailGrupoNecCompra) {
        this.emailGrupoNecCompra = emailGrupoNecCompra;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Short getTipoGeracao() {
        return tipoGeracao;
    }

    public void setTipoGeracao(Short tipoGeracao) {
        this.tipoGeracao = tipoGeracao;
    }

    public Double getEstoqueMaximo() {
        return estoqueMaximo;
    }

    public void setEstoqueMaximo(Double estoqueMaximo) {
        this.estoqueMaximo = estoqueMaximo;
    }

    public Double getQuantidadeComprada() {
        return quantidadeComprada;
    }

    public void setQuantidadeComprada(Double quantidadeComprada) {
        this.quantidadeComprada = quantidadeComprada;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matching descricao or quantities never makes two needs equal; only a shared non-null
        // identificador does.
        if (!(obj instanceof NecessidadeCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((NecessidadeCompra) obj).getIdentificador());
    }

    /**
     * 0 until the id is assigned, then the id's hash, so add instances to hash sets only after
     * saving them.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, which may be null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}

/*
 * Persistent JPA entity for one item row of ITEM_NOTA_PROPRIA, holding product, quantities, unit
 * prices, amounts, dates and lot data, plus links to its NotaFiscalPropria and to account, stock
 * and classification records. It owns several dependent records: its ItemNotaImportacao and
 * ItemNotaLivroFiscal are saved and removed with it through cascading many-to-one links. Its
 * grade, export and observation lists cascade every operation and delete rows dropped from the
 * list. The class computes nothing; totals, conversions and percentages are stored as callers set
 * them, and identity is the sequence key alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_NOTA_PROPRIA")
public class ItemNotaFiscalPropria implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert from GEN_ITEM_NOTA_PROPRIA, because allocationSize is
     * 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_NOTA_PROPRIA")
    @SequenceGenerator(name = "GEN_ITEM_NOTA_PROPRIA", sequenceName = "GEN_ITEM_NOTA_PROPRIA", allocationSize = 1)
    @Column(name = "ID_ITEM_NOTA_PROPRIA")
    private Long identificador;

    /**
     * To-one links in this class are lazy unless noted; the row is loaded on first access, which
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_VENDAS")
    private ClassificacaoVendas classificacaoVendas;

    /**
     * TemporalType.DATE keeps only the calendar date; any time of day on the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFabricacao;

    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    /**
     * Boxed numbers stay null until set, distinct from 0; unannotated fields take default column
     * names from their field names.
     */
    private Double fatorConversao;

    /**
     * Inverse side: the itemNotaFiscalPropria field of GradeItemNotaFiscalPropria owns the foreign
     * key, so a grade added to this list must also point back to this item or its link column is
     * not written. CascadeType.ALL carries persist, merge and remove to the grades, and
     * orphanRemoval deletes any grade taken out of the list.
     */
    @OneToMany(mappedBy = "itemNotaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemNotaFiscalPropria> gradesNotaFiscalPropria = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * A Short setting with no range check here; it is null when unset.
     */
    private Short infVrCustoManual;

    /**
     * Cascade ALL on a many-to-one: saving or merging this item also saves the linked
     * ItemNotaImportacao, and removing the item removes it too. ItemNotaImportacao keeps its own
     * ID_ITEM_NOTA_FISCAL_PROPRIA link back, a separate column that this field does not keep in
     * step.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ITEM_NOTA_IMPORTACAO")
    private ItemNotaImportacao itemNotaImportacao;

    /**
     * Same cascading as for the import record: the ItemNotaLivroFiscal is saved, merged and
     * removed together with this item, and that class has no field pointing back here.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ITEM_NOTA_LIVRO_FISCAL")
    private ItemNotaLivroFiscal itemNotaLivroFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    /**
     * Many-to-one link to the parent NotaFiscalPropria, written to ID_NOTA_FISCAL_PROPRIA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Declares a 100-character column length for schema generation.
     */
    @Column(length = 100)
    private String nrLoteFabricacao;

    /**
     * An Integer, unlike the Double amounts; nothing here checks that it is unique within a
     * NotaFiscalPropria.
     */
    private Integer numeroItem;

    private Double percComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CRED")
    private PlanoConta planoContaCred;

    /**
     * Fully qualified name of the same PlanoConta type used by planoContaCred; the two links use
     * separate join columns and may point to different rows or to the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEB")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double quantidadeTotal;

    private Double quantidadeTotalCom;

    private Double quantidadeTotalTrib;

    /**
     * Lazy link to TipoServico, stored in its own ID_TIPO_SERVICO_REINF column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SERVICO_REINF")
    private TipoServico tipoServicoReinf;

    /**
     * Three separate lazy links to UnidadeMedida (the later two written with the fully qualified
     * name of the same class), each in its own column; nothing here converts between them or
     * applies fatorConversao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA_COM")
    private com.touchcomp.basementor.model.vo.UnidadeMedida unidadeMedidaCom;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA_TRIB")
    private com.touchcomp.basementor.model.vo.UnidadeMedida unidadeMedidaTrib;

    /**
     * Money and quantity values are held as Double, so sums of them carry binary floating-point
     * rounding; this class does no rounding to cents.
     */
    private Double valorDesconto;

    private Double valorDespAcessoria;

    private Double valorFrete;

    private Double valorUnitario;

    private Double valorUnitarioCom;

    private Double valorUnitarioTrib;

    private Double vrDespAcessoriaNaoDest;

    private Double vrFreteNaoDest;

    private Double vrProduto;

    private Double vrSeguro;

    private Double vrSeguroNaoDest;

    private Double vrServico;

    /**
     * Short settings such as this one and issRetido are stored as given; null means never set.
     */
    private Short gerarFinanceiro;

    private Short issRetido;

    private Double percFrete;

    /**
     * Unidirectional one-to-many: the ID_ITEM_NOTA_PROPRIA foreign key sits in
     * ITEM_NOTA_EXPORTACAO and is written by this mapping, because the child has no field for it.
     * Removing an element from the list deletes that child row because of orphanRemoval.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_NOTA_PROPRIA")
    private List<ItemNotaExportacao> itemNotaExportacao = new ArrayList<>();

    /**
     * Same unidirectional pattern as the export list: the join column is placed in the
     * observation's table, and with cascade ALL and orphanRemoval the rows are saved and deleted
     * together with this item.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_NOTA_PROPRIA")
    private List<ObsItemNotaPropriaContribuinte> obsItemContribuinte = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_NOTA_PROPRIA")
    private List<ObsItemNotaPropriaFisco> obsItemFisco = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public ClassificacaoVendas getClassificacaoVendas() {
        return classificacaoVendas;
    }

    public void setClassificacaoVendas(ClassificacaoVendas classificacaoVendas) {
        this.classificacaoVendas = classificacaoVendas;
    }

    public Date getDataFabricacao() {
        return dataFabricacao;
    }

    public void setDataFabricacao(Date dataFabricacao) {
        this.dataFabricacao = dataFabricacao;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    /**
     * Returns the list itself, not a copy, so adding to or removing from it changes what is saved
     * on the next flush.
     */
    public List<GradeItemNotaFiscalPropria> getGradesNotaFiscalPropria() {
        return gradesNotaFiscalPropria;
    }

    /**
     * Replaces the list reference; each grade in the new list must still point back to this item
     * to be linked.
     */
    public void setGradesNotaFiscalPropria(List<GradeItemNotaFiscalPropria> gradesNotaFiscalPropria) {
        this.gradesNotaFiscalPropria = gradesNotaFiscalPropria;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Short getInfVrCustoManual() {
        return infVrCustoManual;
    }

    public void setInfVrCustoManual(Short infVrCustoManual) {
        this.infVrCustoManual = infVrCustoManual;
    }

    public ItemNotaImportacao getItemNotaImportacao() {
        return itemNotaImportacao;
    }

    public void setItemNotaImportacao(ItemNotaImportacao itemNotaImportacao) {
        this.itemNotaImportacao = itemNotaImportacao;
    }

    public ItemNotaLivroFiscal getItemNotaLivroFiscal() {
        return itemNotaLivroFiscal;
    }

    public void setItemNotaLivroFiscal(ItemNotaLivroFiscal itemNotaLivroFiscal) {
        this.itemNotaLivroFiscal = itemNotaLivroFiscal;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getNrLoteFabricacao() {
        return nrLoteFabricacao;
    }

    public void setNrLoteFabricacao(String nrLoteFabricacao) {
        this.nrLoteFabricacao = nrLoteFabricacao;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(com.touchcomp.basementor.model.vo.PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getQuantidadeTotalCom() {
        return quantidadeTotalCom;
    }

    public void setQuantidadeTotalCom(Double quantidadeTotalCom) {
        this.quantidadeTotalCom = quantidadeTotalCom;
    }

    public Double getQuantidadeTotalTrib() {
        return quantidadeTotalTrib;
    }

    public void setQuantidadeTotalTrib(Double quantidadeTotalTrib) {
        this.quantidadeTotalTrib = quantidadeTotalTrib;
    }

    public TipoServico getTipoServicoReinf() {
        return tipoServicoReinf;
    }

    public void setTipoServicoReinf(TipoServico tipoServicoReinf) {
        this.tipoServicoReinf = tipoServicoReinf;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public com.touchcomp.basementor.model.vo.UnidadeMedida getUnidadeMedidaCom() {
        return unidadeMedidaCom;
    }

    public void setUnidadeMedidaCom(com.touchcomp.basementor.model.vo.UnidadeMedida unidadeMedidaCom) {
        this.unidadeMedidaCom = unidadeMedidaCom;
    }

    public com.touchcomp.basementor.model.vo.UnidadeMedida getUnidadeMedidaTrib() {
        return unidadeMedidaTrib;
    }

    public void setUnidadeMedidaTrib(com.touchcomp.basementor.model.vo.UnidadeMedida unidadeMedidaTrib) {
        this.unidadeMedidaTrib = unidadeMedidaTrib;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getValorUnitarioCom() {
        return valorUnitarioCom;
    }

    public void setValorUnitarioCom(Double valorUnitarioCom) {
        this.valorUnitarioCom = valorUnitarioCom;
    }

    public Double getValorUnitarioTrib() {
        return valorUnitarioTrib;
    }

    public void setValorUnitarioTrib(Double valorUnitarioTrib) {
        this.valorUnitarioTrib = valorUnitarioTrib;
    }

    public Double getVrDespAcessoriaNaoDest() {
        return vrDespAcessoriaNaoDest;
    }

    public void setVrDespAcessoriaNaoDest(Double vrDespAcessoriaNaoDest) {
        this.vrDespAcessoriaNaoDest = vrDespAcessoriaNaoDest;
    }

    public Double getVrFreteNaoDest() {
        return vrFreteNaoDest;
    }

    public void setVrFreteNaoDest(Double vrFreteNaoDest) {
        this.vrFreteNaoDest = vrFreteNaoDest;
    }

    public Double getVrProduto() {
        return vrProduto;
    }

    public void setVrProduto(Double vrProduto) {
        this.vrProduto = vrProduto;
    }

    public Double getVrSeguro() {
        return vrSeguro;
    }

    public void setVrSeguro(Double vrSeguro) {
        this.vrSeguro = vrSeguro;
    }

    public Double getVrSeguroNaoDest() {
        return vrSeguroNaoDest;
    }

    public void setVrSeguroNaoDest(Double vrSeguroNaoDest) {
        this.vrSeguroNaoDest = vrSeguroNaoDest;
    }

    public Double getVrServico() {
        return vrServico;
    }

    public void setVrServico(Double vrServico) {
        this.vrServico = vrServico;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getIssRetido() {
        return issRetido;
    }

    public void setIssRetido(Short issRetido) {
        this.issRetido = issRetido;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    /**
     * Returns the live list, not a copy: elements added here are inserted with this item's key in
     * their join column when flushed.
     */
    public List<ItemNotaExportacao> getItemNotaExportacao() {
        return itemNotaExportacao;
    }

    public void setItemNotaExportacao(List<ItemNotaExportacao> itemNotaExportacao) {
        this.itemNotaExportacao = itemNotaExportacao;
    }

    public List<ObsItemNotaPropriaContribuinte> getObsItemContribuinte() {
        return obsItemContribuinte;
    }

    public void setObsItemContribuinte(List<ObsItemNotaPropriaContribuinte> obsItemContribuinte) {
        this.obsItemContribuinte = obsItemContribuinte;
    }

    public List<ObsItemNotaPropriaFisco> getObsItemFisco() {
        return obsItemFisco;
    }

    public void setObsItemFisco(List<ObsItemNotaPropriaFisco> obsItemFisco) {
        this.obsItemFisco = obsItemFisco;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // As in the other entities, instanceof admits subclasses such as lazy proxies, and an
        // unsaved item (null key) never equals another object.
        if (!(obj instanceof ItemNotaFiscalPropria) || identificador == null) {
            return false;
        }
        // Reading the other key through getIdentificador lets a proxy report its key.
        return identificador.equals(((ItemNotaFiscalPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before save and the key's hash after it, so an item put in a hashed set before
        // saving sits under the old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The key digits, or "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}

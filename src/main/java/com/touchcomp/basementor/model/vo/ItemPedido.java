/*
 * Persistent sales order line in ITEM_PEDIDO: a Produto with quantity, unit and total values,
 * discounts, freight, insurance, accessory expenses, commission figures, and lot and date data. It
 * links lazily to its Pedido and to stock, fiscal, pricing and quotation records. It owns two
 * child lists, grade entries and packaging entries, whose rows are saved and deleted with it, each
 * through a different mapping. A transient field can hold another ItemPedido in memory only. Every
 * value is stored as set, with no totals computed and no ranges checked here, and identity is the
 * sequence-assigned id.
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
import javax.persistence.Transient;

@Entity
@Table(name = "ITEM_PEDIDO")
public class ItemPedido implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1: each new line takes the next GEN_ITEM_PEDIDO value at insert, and before
     * that identificador is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PEDIDO")
    @SequenceGenerator(name = "GEN_ITEM_PEDIDO", sequenceName = "GEN_ITEM_PEDIDO", allocationSize = 1)
    @Column(name = "ID_ITEM_PEDIDO")
    private Long identificador;

    /**
     * Every many-to-one link in this class loads lazily and writes its own join column; the
     * referenced row is read on first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANALISE_PRECO_VENDA")
    private AnalisePrVendaProd analisePrecoVenda;

    /**
     * None of these join columns is marked nullable = false in the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_VENDAS")
    private ClassificacaoVendas classificacaoVendas;

    /**
     * codigoAux, descricaoAux and infoAdicionalItemAux are free text with database lengths of 100,
     * 250 and 100.
     */
    @Column(length = 100)
    private String codigoAux;

    /**
     * A day-only date, like dataValidade below; the time of day is dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFabricacao;

    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    @Column(length = 250)
    private String descricaoAux;

    /**
     * Stored as a boxed Double and never applied by this class; unboxing it while null throws
     * NullPointerException.
     */
    private Double fatorConversao;

    /**
     * Bidirectional: GradeItemPedido's itemPedido field owns the foreign key, so each grade entry
     * must have its itemPedido set to this line as well as being added here, or its link is not
     * written. cascade ALL saves and deletes the entries with this line, and orphanRemoval deletes
     * any entry dropped from the list.
     */
    @OneToMany(mappedBy = "itemPedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemPedido> gradeItemPedido = new ArrayList<>();

    @Column(length = 100)
    private String infoAdicionalItemAux;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COTACAO_VENDAS")
    private ItemCotacaoVendas itemCotacaoVendas;

    @Transient
    private ItemPedido itemOrigTransient;

    /**
     * Unidirectional, unlike gradeItemPedido: this list writes the join column
     * ID_ITEM_PEDIDO_ITEM_PEDIDO_EMBA in the child table, so adding an entry here is enough to
     * link it. cascade and orphanRemoval behave as they do for grade entries.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_PEDIDO_ITEM_PEDIDO_EMBA")
    private List<ItemPedidoEmbalagemProduto> itemPedidoEmbalagemProduto = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    /**
     * nrItemPedido (text) and nrSequencial and numeroItem (both Integer) are separate stored
     * numbers; this class neither assigns them nor keeps them in step.
     */
    @Column(length = 100)
    private String nrItemPedido;

    @Column(length = 100)
    private String nrLoteFabricacao;

    private Integer nrSequencial;

    /**
     * Lazy link to the owning Pedido, which this side writes through ID_PEDIDO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    /**
     * percComissao is a Double while its bounds percComissaoMax and percComissaoMin are Integers,
     * so a bound of 2.5 cannot be stored and must be 2 or 3. Nothing here checks percComissao
     * against them.
     */
    private Double percComissao;

    private Integer percComissaoMax;

    private Integer percComissaoMin;

    /**
     * percDesconto and valorDesconto are stored independently; setting one does not update the
     * other.
     */
    private Double percDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * A boxed Double, null until set. Quantity, unit value and totals are not multiplied or summed
     * here, so valorTotal need not equal quantidadeTotal times valorUnitario unless the caller
     * makes it so.
     */
    private Double quantidadeTotal;

    /**
     * An Integer code with no meaning applied in this class.
     */
    private Integer tipoCondicao;

    private Double valorBancoCredito;

    /**
     * Money fields are Doubles, so sums carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double valorCusto;

    private Double valorDescFinanceiro;

    private Double valorDesconto;

    private Double valorDescontoTrib;

    private Double valorDespesaAcessoria;

    private Double valorFrete;

    /**
     * valorMaximo and valorMinimo are stored bounds; valorUnitario and valorSugerido are not
     * checked against them.
     */
    private Double valorMaximo;

    private Double valorMinimo;

    private Double valorSeguro;

    private Double valorSugerido;

    private Double valorTotal;

    private Double valorTotalBruto;

    private Double valorTotalComImpostos;

    private Double valorUnitario;

    /**
     * tipoDesconto, tipoDespAcessoria, tipoFrete and tipoSeguro are Short codes stored as given,
     * one beside each of the discount, accessory expense, freight and insurance values.
     */
    private Short tipoDesconto;

    private Short tipoDespAcessoria;

    private Short tipoFrete;

    private Short tipoSeguro;

    /**
     * The four Rateado values sit beside valorDesconto, valorDespesaAcessoria, valorFrete and
     * valorSeguro and are stored separately; this class does not derive either set from the other.
     */
    private Double valorDescontoRateado;

    private Double valorDespAcessRateado;

    private Double valorFreteRateado;

    private Double valorSeguroRateado;

    private Integer numeroItem;

    /**
     * The commission amount, stored separately from percComissao; no relation between the two is
     * enforced here.
     */
    private Double valorComissao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnalisePrVendaProd getAnalisePrecoVenda() {
        return analisePrecoVenda;
    }

    public void setAnalisePrecoVenda(AnalisePrVendaProd analisePrecoVenda) {
        this.analisePrecoVenda = analisePrecoVenda;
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

    public String getCodigoAux() {
        return codigoAux;
    }

    public void setCodigoAux(String codigoAux) {
        this.codigoAux = codigoAux;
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

    public String getDescricaoAux() {
        return descricaoAux;
    }

    public void setDescricaoAux(String descricaoAux) {
        this.descricaoAux = descricaoAux;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    /**
     * Returns the live list, so adding or removing here is what cascades on the next flush.
     */
    public List<GradeItemPedido> getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(List<GradeItemPedido> gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public String getInfoAdicionalItemAux() {
        return infoAdicionalItemAux;
    }

    public void setInfoAdicionalItemAux(String infoAdicionalItemAux) {
        this.infoAdicionalItemAux = infoAdicionalItemAux;
    }

    public ItemCotacaoVendas getItemCotacaoVendas() {
        return itemCotacaoVendas;
    }

    public void setItemCotacaoVendas(ItemCotacaoVendas itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
    }

    /**
     * Returns whatever was last set on this instance; on a line loaded from the database it is
     * null.
     */
    public ItemPedido getItemOrigTransient() {
        return itemOrigTransient;
    }

    public void setItemOrigTransient(ItemPedido itemOrigTransient) {
        this.itemOrigTransient = itemOrigTransient;
    }

    /**
     * Returns the live list; because of orphanRemoval, removing an entry here deletes its
     * packaging row on flush.
     */
    public List<ItemPedidoEmbalagemProduto> getItemPedidoEmbalagemProduto() {
        return itemPedidoEmbalagemProduto;
    }

    public void setItemPedidoEmbalagemProduto(List<ItemPedidoEmbalagemProduto> itemPedidoEmbalagemProduto) {
        this.itemPedidoEmbalagemProduto = itemPedidoEmbalagemProduto;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public String getNrItemPedido() {
        return nrItemPedido;
    }

    public void setNrItemPedido(String nrItemPedido) {
        this.nrItemPedido = nrItemPedido;
    }

    public String getNrLoteFabricacao() {
        return nrLoteFabricacao;
    }

    public void setNrLoteFabricacao(String nrLoteFabricacao) {
        this.nrLoteFabricacao = nrLoteFabricacao;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Integer getPercComissaoMax() {
        return percComissaoMax;
    }

    public void setPercComissaoMax(Integer percComissaoMax) {
        this.percComissaoMax = percComissaoMax;
    }

    public Integer getPercComissaoMin() {
        return percComissaoMin;
    }

    public void setPercComissaoMin(Integer percComissaoMin) {
        this.percComissaoMin = percComissaoMin;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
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

    public Integer getTipoCondicao() {
        return tipoCondicao;
    }

    public void setTipoCondicao(Integer tipoCondicao) {
        this.tipoCondicao = tipoCondicao;
    }

    public Double getValorBancoCredito() {
        return valorBancoCredito;
    }

    public void setValorBancoCredito(Double valorBancoCredito) {
        this.valorBancoCredito = valorBancoCredito;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorDescFinanceiro() {
        return valorDescFinanceiro;
    }

    public void setValorDescFinanceiro(Double valorDescFinanceiro) {
        this.valorDescFinanceiro = valorDescFinanceiro;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDescontoTrib() {
        return valorDescontoTrib;
    }

    public void setValorDescontoTrib(Double valorDescontoTrib) {
        this.valorDescontoTrib = valorDescontoTrib;
    }

    public Double getValorDespesaAcessoria() {
        return valorDespesaAcessoria;
    }

    public void setValorDespesaAcessoria(Double valorDespesaAcessoria) {
        this.valorDespesaAcessoria = valorDespesaAcessoria;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Double valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getValorTotalComImpostos() {
        return valorTotalComImpostos;
    }

    public void setValorTotalComImpostos(Double valorTotalComImpostos) {
        this.valorTotalComImpostos = valorTotalComImpostos;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Short getTipoDespAcessoria() {
        return tipoDespAcessoria;
    }

    public void setTipoDespAcessoria(Short tipoDespAcessoria) {
        this.tipoDespAcessoria = tipoDespAcessoria;
    }

    public Short getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(Short tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoSeguro() {
        return tipoSeguro;
    }

    public void setTipoSeguro(Short tipoSeguro) {
        this.tipoSeguro = tipoSeguro;
    }

    public Double getValorDescontoRateado() {
        return valorDescontoRateado;
    }

    public void setValorDescontoRateado(Double valorDescontoRateado) {
        this.valorDescontoRateado = valorDescontoRateado;
    }

    public Double getValorDespAcessRateado() {
        return valorDespAcessRateado;
    }

    public void setValorDespAcessRateado(Double valorDespAcessRateado) {
        this.valorDespAcessRateado = valorDespAcessRateado;
    }

    public Double getValorFreteRateado() {
        return valorFreteRateado;
    }

    public void setValorFreteRateado(Double valorFreteRateado) {
        this.valorFreteRateado = valorFreteRateado;
    }

    public Double getValorSeguroRateado() {
        return valorSeguroRateado;
    }

    public void setValorSeguroRateado(Double valorSeguroRateado) {
        this.valorSeguroRateado = valorSeguroRateado;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(Double valorComissao) {
        this.valorComissao = valorComissao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved lines never equal another instance, so two new lines for the same product stay
        // distinct in lists and sets.
        if (!(obj instanceof ItemPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, then the id's hash, so a line added to a HashSet before
        // saving is not found by contains after the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" for a line not yet saved.
        return String.valueOf(identificador);
    }
}

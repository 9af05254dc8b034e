/*
 * Maps ORDEM_COMPRA to a JPA entity holding an order's dates, a set of nullable Double amounts and
 * lazy links to quotation, release, status, supplier billing unit, company and payment terms.
 * Items and titles are owned by the child entities through their ordemCompra field, observations
 * are linked by a join column written from this side, and goods receptions by a join table. The
 * three child lists cascade every operation and delete children dropped from the list. Equality
 * and hashing go by the generated key, and toString prints that key.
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
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ORDEM_COMPRA")
public class OrdemCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ORDEM_COMPRA")
    @SequenceGenerator(name = "GEN_ORDEM_COMPRA", sequenceName = "GEN_ORDEM_COMPRA", allocationSize = 1)
    @Column(name = "ID_ORDEM_COMPRA")
    private Long identificador;

    /**
     * This and the Double amounts below are stored exactly as set: nothing in this class sums them
     * or keeps valorTotal in step with the parts, and null means no value rather than zero.
     */
    private Double bcIcmsSt;

    /**
     * Lazy: the quotation is loaded on first read, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COTACAO_COMPRA")
    private CotacaoCompra cotacaoCompra;

    /**
     * TemporalType.DATE keeps only the calendar day; any time of day on the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFaturamento;

    /**
     * mappedBy makes ItemOrdemCompra.ordemCompra the owner of the link, so an item added here
     * without that field set is saved without this order's key. Cascade ALL persists, merges and
     * removes items with the order, and orphanRemoval deletes an item's row once it leaves this
     * list.
     */
    @OneToMany(mappedBy = "ordemCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemOrdemCompra> itemOrdemCompra = new ArrayList<>();

    /**
     * Same ownership rule: each Titulo must point back through its own ordemCompra field, and a
     * title removed from the list is deleted.
     */
    @OneToMany(mappedBy = "ordemCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * Without mappedBy this side owns the link: the provider writes ID_ORDEM_COMPRA on each
     * observation's row from list membership, so an observation needs no back-reference.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ORDEM_COMPRA")
    private List<ObservacaoOrdemCompra> observacoesOrdemCompra = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_ORDEM_COMPRA")
    private LiberacaoOrdemCompra liberacaoOrdemCompra;

    @Lob
    private String observacao;

    /**
     * No cascade: only rows of the join table follow this list, so each reception must already be
     * persisted, and removing one from the list deletes its join row, not the reception.
     */
    @ManyToMany
    @JoinTable(name = "ORDEM_COMPRA_RECEPCAO_MERCADORI", joinColumns = @JoinColumn(name = "ID_ORDEM_COMPRA"), inverseJoinColumns = @JoinColumn(name = "ID_RECEPCAO_MERCADORIAS"))
    private List<RecepcaoMercadorias> recepcaoMercadorias = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    private Double valorDesconto;

    private Double valorDespAcess;

    private Double valorFrete;

    private Double valorFunrural;

    private Double valorIcms;

    private Double valorIcmsIsento;

    private Double valorIcmsOutros;

    private Double valorIcmsSt;

    private Double valorIcmsTributado;

    private Double valorInss;

    private Double valorIpiIndustria;

    private Double valorIpiIsento;

    private Double valorIpiObservacao;

    private Double valorIpiOutros;

    private Double valorIpiTributado;

    private Double valorIrrf;

    private Double valorIss;

    private Double valorLei10833;

    private Double valorOutros;

    private Double valorProduto;

    private Double valorSeguro;

    private Double valorServico;

    /**
     * Stored like the other amounts; it is not derived from them here.
     */
    private Double valorTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Free text of up to 100 characters; this class does not restrict which values it holds.
     */
    @Column(length = 100)
    private String liberada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_ORDEM_COMPRA")
    private StatusOrdemCompra statusOrdemCompra;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBcIcmsSt() {
        return bcIcmsSt;
    }

    public void setBcIcmsSt(Double bcIcmsSt) {
        this.bcIcmsSt = bcIcmsSt;
    }

    public CotacaoCompra getCotacaoCompra() {
        return cotacaoCompra;
    }

    public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
        this.cotacaoCompra = cotacaoCompra;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevFaturamento() {
        return dataPrevFaturamento;
    }

    public void setDataPrevFaturamento(Date dataPrevFaturamento) {
        this.dataPrevFaturamento = dataPrevFaturamento;
    }

    /**
     * Returns the live collection, not a copy; changes made through it are what the provider
     * saves.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * On a managed order Hibernate tracks the list it loaded for orphan removal, so replacing that
     * list here instead of changing the loaded one makes the flush fail; the same holds for the
     * other cascaded lists.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public List<ObservacaoOrdemCompra> getObservacoesOrdemCompra() {
        return observacoesOrdemCompra;
    }

    public void setObservacoesOrdemCompra(List<ObservacaoOrdemCompra> observacoesOrdemCompra) {
        this.observacoesOrdemCompra = observacoesOrdemCompra;
    }

    public List<ItemOrdemCompra> getItemOrdemCompra() {
        return itemOrdemCompra;
    }

    public void setItemOrdemCompra(List<ItemOrdemCompra> itemOrdemCompra) {
        this.itemOrdemCompra = itemOrdemCompra;
    }

    public LiberacaoOrdemCompra getLiberacaoOrdemCompra() {
        return liberacaoOrdemCompra;
    }

    public void setLiberacaoOrdemCompra(LiberacaoOrdemCompra liberacaoOrdemCompra) {
        this.liberacaoOrdemCompra = liberacaoOrdemCompra;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<RecepcaoMercadorias> getRecepcaoMercadorias() {
        return recepcaoMercadorias;
    }

    public void setRecepcaoMercadorias(List<RecepcaoMercadorias> recepcaoMercadorias) {
        this.recepcaoMercadorias = recepcaoMercadorias;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespAcess() {
        return valorDespAcess;
    }

    public void setValorDespAcess(Double valorDespAcess) {
        this.valorDespAcess = valorDespAcess;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorFunrural() {
        return valorFunrural;
    }

    public void setValorFunrural(Double valorFunrural) {
        this.valorFunrural = valorFunrural;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIcmsIsento() {
        return valorIcmsIsento;
    }

    public void setValorIcmsIsento(Double valorIcmsIsento) {
        this.valorIcmsIsento = valorIcmsIsento;
    }

    public Double getValorIcmsOutros() {
        return valorIcmsOutros;
    }

    public void setValorIcmsOutros(Double valorIcmsOutros) {
        this.valorIcmsOutros = valorIcmsOutros;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public Double getValorIcmsTributado() {
        return valorIcmsTributado;
    }

    public void setValorIcmsTributado(Double valorIcmsTributado) {
        this.valorIcmsTributado = valorIcmsTributado;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorIpiIndustria() {
        return valorIpiIndustria;
    }

    public void setValorIpiIndustria(Double valorIpiIndustria) {
        this.valorIpiIndustria = valorIpiIndustria;
    }

    public Double getValorIpiIsento() {
        return valorIpiIsento;
    }

    public void setValorIpiIsento(Double valorIpiIsento) {
        this.valorIpiIsento = valorIpiIsento;
    }

    public Double getValorIpiObservacao() {
        return valorIpiObservacao;
    }

    public void setValorIpiObservacao(Double valorIpiObservacao) {
        this.valorIpiObservacao = valorIpiObservacao;
    }

    public Double getValorIpiOutros() {
        return valorIpiOutros;
    }

    public void setValorIpiOutros(Double valorIpiOutros) {
        this.valorIpiOutros = valorIpiOutros;
    }

    public Double getValorIpiTributado() {
        return valorIpiTributado;
    }

    public void setValorIpiTributado(Double valorIpiTributado) {
        this.valorIpiTributado = valorIpiTributado;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorLei10833() {
        return valorLei10833;
    }

    public void setValorLei10833(Double valorLei10833) {
        this.valorLei10833 = valorLei10833;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorServico() {
        return valorServico;
    }

    public void setValorServico(Double valorServico) {
        this.valorServico = valorServico;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getLiberada() {
        return liberada;
    }

    public void setLiberada(String liberada) {
        this.liberada = liberada;
    }

    public StatusOrdemCompra getStatusOrdemCompra() {
        return statusOrdemCompra;
    }

    public void setStatusOrdemCompra(StatusOrdemCompra statusOrdemCompra) {
        this.statusOrdemCompra = statusOrdemCompra;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new order with a null id equals only itself; instanceof also lets provider proxies of
        // this class through.
        if (!(obj instanceof OrdemCompra) || identificador == null) {
            return false;
        }
        // Uses the other side's getter so a lazy proxy, whose fields are not filled, still
        // compares by its key.
        return identificador.equals(((OrdemCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, the id's hash afterwards, matching equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved order; an order with id 42 prints "42".
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like the rest, since field access reads every
     * annotated field wherever it sits in the class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }
}

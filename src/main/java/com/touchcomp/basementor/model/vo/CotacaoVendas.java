/*
 * Maps a sales quotation: customer billing unit, payment terms, carrier, sales representative,
 * freight and commission figures, dates and status, plus its quoted items. The item list is the
 * only collection. It is unidirectional, so this row writes ID_COTACAO_VENDAS into each item and
 * deletes items dropped from the list. Every other reference is a lazy many-to-one, including
 * cotacaoVendasPai, which points at another row of this same table. No method here computes totals
 * or checks dates, so every figure is stored as given.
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
@Table(name = "COTACAO_VENDAS")
public class CotacaoVendas implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1: one sequence call to GEN_COTACAO_VENDAS per new quotation.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COTACAO_VENDAS")
    @SequenceGenerator(name = "GEN_COTACAO_VENDAS", sequenceName = "GEN_COTACAO_VENDAS", allocationSize = 1)
    @Column(name = "ID_COTACAO_VENDAS")
    private Long identificador;

    /**
     * Lazy link to an archived document; reading it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ARQUIVO_DOC")
    private ArquivamentoDoc arquivoDoc;

    /**
     * Free-text field of up to 100 characters, kept alongside the condicoesPagamento link. Nothing
     * here chooses between the two or keeps them in step.
     */
    @Column(length = 100)
    private String condPagMut;

    /**
     * Lazy link to a payment-terms record; it may be null together with condPagMut or set
     * alongside it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Nullable Short with no default, so a new quotation stores null here unless a caller sets it.
     */
    @Column(length = 100)
    private Short desistencia;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_COTACAO_VENDAS")
    private List<ItemCotacaoVendas> itemCotacaoVendas = new ArrayList<>();

    /**
     * Set independently of desistencia; nothing requires a motive when that flag is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOTIVO_DESISTENCIA")
    private MotivoDesistencia motivoDesistencia;

    /**
     * Nullable Double stored as given; nothing here applies it to valorTotal.
     */
    private Double percComissao;

    /**
     * Lazy link to the pre-quotation this quotation may come from.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_COTACAO_VENDA")
    private PreCotacaoVendas preCotacaoVenda;

    /**
     * Lazy carrier link, set independently of the freight figures.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR")
    private Transportador transportador;

    /**
     * Lazy link to the customer's billing unit.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * All three dates use DATE, so any time part is dropped when stored. Their order (emission,
     * departure, validity) is not checked here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisaoSaida;

    @Temporal(TemporalType.DATE)
    private Date dataValidadeProposta;

    /**
     * Stored beside valorFrete with no link between them. Setting percFrete does not change
     * valorFrete or valorTotal.
     */
    private Double percFrete;

    /**
     * Nullable Integer stored as given; this class gives it no unit or range.
     */
    private Integer prazoEntrega;

    /**
     * Lazy link to the status record; no transition rules are enforced here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_COTACAO_VENDAS")
    private SituacaoCotacaoVendas situacaoCotacaoVendas;

    /**
     * Nullable Double kept separately from percFrete and from valorTotal.
     */
    private Double valorFrete;

    /**
     * Self-reference to another row of COTACAO_VENDAS through ID_COTACAO_VENDAS_PAI. Because it is
     * lazy, walking a chain of parents triggers one fetch per level.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COTACAO_VENDAS_PAI")
    private CotacaoVendas cotacaoVendasPai;

    /**
     * Lazy link to the company issuing the quotation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Nullable Integer. This class does not increment it or derive it from cotacaoVendasPai.
     */
    private Integer numeroRevisao;

    /**
     * Lazy link to an order; it is null unless a caller sets it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    /**
     * Lazy link to the sales representative, set independently of percComissao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    /**
     * Stored as given. Changing itemCotacaoVendas, valorFrete or percFrete does not recompute it.
     */
    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ArquivamentoDoc getArquivoDoc() {
        return arquivoDoc;
    }

    public void setArquivoDoc(ArquivamentoDoc arquivoDoc) {
        this.arquivoDoc = arquivoDoc;
    }

    public String getCondPagMut() {
        return condPagMut;
    }

    public void setCondPagMut(String condPagMut) {
        this.condPagMut = condPagMut;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Short getDesistencia() {
        return desistencia;
    }

    public void setDesistencia(Short desistencia) {
        this.desistencia = desistencia;
    }

    public List<ItemCotacaoVendas> getItemCotacaoVendas() {
        return itemCotacaoVendas;
    }

    public void setItemCotacaoVendas(List<ItemCotacaoVendas> itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
    }

    public MotivoDesistencia getMotivoDesistencia() {
        return motivoDesistencia;
    }

    public void setMotivoDesistencia(MotivoDesistencia motivoDesistencia) {
        this.motivoDesistencia = motivoDesistencia;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public PreCotacaoVendas getPreCotacaoVenda() {
        return preCotacaoVenda;
    }

    public void setPreCotacaoVenda(PreCotacaoVendas preCotacaoVenda) {
        this.preCotacaoVenda = preCotacaoVenda;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevisaoSaida() {
        return dataPrevisaoSaida;
    }

    public void setDataPrevisaoSaida(Date dataPrevisaoSaida) {
        this.dataPrevisaoSaida = dataPrevisaoSaida;
    }

    public Date getDataValidadeProposta() {
        return dataValidadeProposta;
    }

    public void setDataValidadeProposta(Date dataValidadeProposta) {
        this.dataValidadeProposta = dataValidadeProposta;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Integer getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Integer prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public SituacaoCotacaoVendas getSituacaoCotacaoVendas() {
        return situacaoCotacaoVendas;
    }

    public void setSituacaoCotacaoVendas(SituacaoCotacaoVendas situacaoCotacaoVendas) {
        this.situacaoCotacaoVendas = situacaoCotacaoVendas;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public CotacaoVendas getCotacaoVendasPai() {
        return cotacaoVendasPai;
    }

    public void setCotacaoVendasPai(CotacaoVendas cotacaoVendasPai) {
        this.cotacaoVendasPai = cotacaoVendasPai;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getNumeroRevisao() {
        return numeroRevisao;
    }

    public void setNumeroRevisao(Integer numeroRevisao) {
        this.numeroRevisao = numeroRevisao;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Quotations match only on a shared non-null id; two unsaved ones are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CotacaoVendas) || identificador == null) {
            return false;
        }
        return identificador.equals(((CotacaoVendas) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id exists, so a quotation held in a hash set must be re-added after its
     * first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Id as text, or "null" for a new quotation.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

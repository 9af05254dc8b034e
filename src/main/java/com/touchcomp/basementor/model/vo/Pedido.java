/*
 * JPA entity for table PEDIDO that holds header values (empresa, dates, payment conditions,
 * freight, commission, totals) and seven child lists. Each child list is mapped by a "pedido"
 * field on the child and declared with cascade ALL and orphan removal. Saving, merging or deleting
 * a Pedido therefore carries through to its Expedicao, InfPagamentoPedido, ItemPedido, LogPedido,
 * ObservacaoPedidoFaturamento, ObsIntFiscoPedido and DocumentosRefNFPropriaPed rows. Many-to-one
 * links load lazily, and pedidoPai points at another Pedido. Equality, hashing and toString rest
 * on the sequence-generated identificador.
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

/**
 * A sales order.
 */
@Entity
@Table(name = "PEDIDO")
public class Pedido implements InterfaceVO, Serializable {

    /**
     * Each insert draws one GEN_PEDIDO value (allocationSize 1, no pre-reserved block). The field
     * is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PEDIDO")
    @SequenceGenerator(name = "GEN_PEDIDO", sequenceName = "GEN_PEDIDO", allocationSize = 1)
    @Column(name = "ID_PEDIDO")
    private Long identificador;

    /**
     * This and the other many-to-one links without a cascade are only referenced. Saving or
     * deleting a Pedido never saves or deletes the Empresa, CondicoesPagamento, Moeda and similar
     * rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private String codigoPedido;

    @Column(length = 100)
    private String condPagMut;

    /**
     * condicoesPagamento is a foreign key, while condPagMut above is a separate 100-character text
     * column. Nothing in this class keeps the two in step.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    /**
     * The field is named dadosManutencao but is typed ManutencaoDadosCte and joined on
     * ID_DADOS_MANUTENCAO. Use these names as written when querying.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DADOS_MANUTENCAO")
    private ManutencaoDadosCte dadosManutencao;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on dataEmissao,
     * dataPrevisaoFat or dataPrevisaoSaida is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisaoFat;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisaoSaida;

    /**
     * mappedBy puts ownership on Expedicao.pedido, so an Expedicao added here without that field
     * set is not linked in the database. With orphanRemoval, an Expedicao removed from this list
     * is deleted. The list starts empty, so a new Pedido returns an empty list rather than null.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Expedicao> expedicao = new ArrayList<>();

    /**
     * Same ownership rules as expedicao: each InfPagamentoPedido must carry this Pedido in its
     * pedido field.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<InfPagamentoPedido> infPagamentoPedido = new ArrayList<>();

    /**
     * Set ItemPedido.pedido on every item added. Removing an item from this list deletes its row
     * when the change is flushed.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPedido> itemPedido = new ArrayList<>();

    /**
     * There is no cascade here, unlike liberacaoPedidoPed below, so the LiberacaoMTC row is only
     * referenced.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_MTC")
    private LiberacaoMTC liberacaoMTC;

    /**
     * Cascade ALL on a many-to-one means persisting, merging or removing this Pedido does the same
     * to the linked LiberacaoPedidoPedItem. Deleting the Pedido also deletes that record.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_LIBERACAO_PEDIDO_PED")
    private LiberacaoPedidoPedItem liberacaoPedidoPed;

    /**
     * Orphan removal applies, so clearing this list deletes every LogPedido row of the order on
     * flush.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LogPedido> logsPedido = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOEDA")
    private Moeda moeda;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    @Column(length = 100)
    private String nrPedidoCliente;

    @Lob
    private String observacao;

    @Lob
    private String observacaoUsoInterno;

    /**
     * percComissao and totalComissao are stored independently. Nothing in this class derives one
     * from the other.
     */
    private Double percComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDO")
    private SituacaoPedidos situacaoPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FRETE")
    private TipoFrete tipoFrete;

    private Double totalComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private UnidadeFatCliente unidadeFatCliente;

    @Column(length = 100)
    private String unificacaoPedido;

    @Column(length = 100)
    private String vOClass;

    /**
     * valorFrete is an Integer, unlike the Double valorTotal and pesoTotal, so it holds whole
     * numbers only.
     */
    private Integer valorFrete;

    private Double valorTotal;

    @Temporal(TemporalType.DATE)
    private Date dataCancelamento;

    /**
     * Self-reference through ID_PEDIDO_PAI to another PEDIDO row, loaded lazily. With no cascade,
     * saving a Pedido does not save its pedidoPai.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO_PAI")
    private Pedido pedidoPai;

    private Double pesoTotal;

    @Column(length = 100)
    private String selectedComponent;

    /**
     * tipoDesconto, tipoDespAcessInf, tipoFreteInf and tipoSeguroInf are Short codes. This class
     * accepts any value, including null.
     */
    private Short tipoDesconto;

    private Short tipoDespAcessInf;

    private Short tipoFreteInf;

    private Short tipoSeguroInf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * Lazy link to the CotacaoVendas row through ID_COTACAO_VENDAS, with no cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COTACAO_VENDAS")
    private CotacaoVendas cotacaoVendas;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * equals and hashCode depend on this value. Changing it on an instance held in a hash-based
     * collection leaves that instance in the wrong bucket.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getCodigoPedido() {
        return codigoPedido;
    }

    public void setCodigoPedido(String codigoPedido) {
        this.codigoPedido = codigoPedido;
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

    public ManutencaoDadosCte getDadosManutencao() {
        return dadosManutencao;
    }

    public void setDadosManutencao(ManutencaoDadosCte dadosManutencao) {
        this.dadosManutencao = dadosManutencao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevisaoFat() {
        return dataPrevisaoFat;
    }

    public void setDataPrevisaoFat(Date dataPrevisaoFat) {
        this.dataPrevisaoFat = dataPrevisaoFat;
    }

    public Date getDataPrevisaoSaida() {
        return dataPrevisaoSaida;
    }

    public void setDataPrevisaoSaida(Date dataPrevisaoSaida) {
        this.dataPrevisaoSaida = dataPrevisaoSaida;
    }

    public List<Expedicao> getExpedicao() {
        return expedicao;
    }

    /**
     * This replaces the list reference. Linkage in the database is still decided by each
     * Expedicao's own pedido field.
     */
    public void setExpedicao(List<Expedicao> expedicao) {
        this.expedicao = expedicao;
    }

    public List<InfPagamentoPedido> getInfPagamentoPedido() {
        return infPagamentoPedido;
    }

    public void setInfPagamentoPedido(List<InfPagamentoPedido> infPagamentoPedido) {
        this.infPagamentoPedido = infPagamentoPedido;
    }

    public List<ItemPedido> getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(List<ItemPedido> itemPedido) {
        this.itemPedido = itemPedido;
    }

    public LiberacaoMTC getLiberacaoMTC() {
        return liberacaoMTC;
    }

    public void setLiberacaoMTC(LiberacaoMTC liberacaoMTC) {
        this.liberacaoMTC = liberacaoMTC;
    }

    public LiberacaoPedidoPedItem getLiberacaoPedidoPed() {
        return liberacaoPedidoPed;
    }

    public void setLiberacaoPedidoPed(LiberacaoPedidoPedItem liberacaoPedidoPed) {
        this.liberacaoPedidoPed = liberacaoPedidoPed;
    }

    /**
     * This returns the mapped list itself, not a copy, so adding or removing entries on the result
     * changes what is saved and deleted on flush.
     */
    public List<LogPedido> getLogsPedido() {
        return logsPedido;
    }

    public void setLogsPedido(List<LogPedido> logsPedido) {
        this.logsPedido = logsPedido;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public String getNrPedidoCliente() {
        return nrPedidoCliente;
    }

    public void setNrPedidoCliente(String nrPedidoCliente) {
        this.nrPedidoCliente = nrPedidoCliente;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoUsoInterno() {
        return observacaoUsoInterno;
    }

    public void setObservacaoUsoInterno(String observacaoUsoInterno) {
        this.observacaoUsoInterno = observacaoUsoInterno;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public SituacaoPedidos getSituacaoPedido() {
        return situacaoPedido;
    }

    public void setSituacaoPedido(SituacaoPedidos situacaoPedido) {
        this.situacaoPedido = situacaoPedido;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Double getTotalComissao() {
        return totalComissao;
    }

    public void setTotalComissao(Double totalComissao) {
        this.totalComissao = totalComissao;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public String getUnificacaoPedido() {
        return unificacaoPedido;
    }

    public void setUnificacaoPedido(String unificacaoPedido) {
        this.unificacaoPedido = unificacaoPedido;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Integer getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Integer valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Date getDataCancelamento() {
        return dataCancelamento;
    }

    public void setDataCancelamento(Date dataCancelamento) {
        this.dataCancelamento = dataCancelamento;
    }

    public Pedido getPedidoPai() {
        return pedidoPai;
    }

    public void setPedidoPai(Pedido pedidoPai) {
        this.pedidoPai = pedidoPai;
    }

    public Double getPesoTotal() {
        return pesoTotal;
    }

    public void setPesoTotal(Double pesoTotal) {
        this.pesoTotal = pesoTotal;
    }

    public String getSelectedComponent() {
        return selectedComponent;
    }

    public void setSelectedComponent(String selectedComponent) {
        this.selectedComponent = selectedComponent;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Short getTipoDespAcessInf() {
        return tipoDespAcessInf;
    }

    public void setTipoDespAcessInf(Short tipoDespAcessInf) {
        this.tipoDespAcessInf = tipoDespAcessInf;
    }

    public Short getTipoFreteInf() {
        return tipoFreteInf;
    }

    public void setTipoFreteInf(Short tipoFreteInf) {
        this.tipoFreteInf = tipoFreteInf;
    }

    public Short getTipoSeguroInf() {
        return tipoSeguroInf;
    }

    public void setTipoSeguroInf(Short tipoSeguroInf) {
        this.tipoSeguroInf = tipoSeguroInf;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public CotacaoVendas getCotacaoVendas() {
        return cotacaoVendas;
    }

    public void setCotacaoVendas(CotacaoVendas cotacaoVendas) {
        this.cotacaoVendas = cotacaoVendas;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pedido) || identificador == null) {
            return false;
        }
        // The other id is read through its getter and the type test is instanceof, so a subclass
        // instance with the same id compares equal.
        return identificador.equals(((Pedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for every unsaved Pedido and the id's hash afterwards; for
        // example, id 10 gives 10.
        return Objects.hashCode(identificador);
    }

    /**
     * These three lists are declared after equals and hashCode but are mapped like the lists
     * above: each is owned by the child's pedido field, cascades every operation and deletes
     * entries removed from the list.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ObservacaoPedidoFaturamento> observacoesFaturamento = new ArrayList<>();

    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ObsIntFiscoPedido> obsIntFisco = new ArrayList<>();

    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocumentosRefNFPropriaPed> documentosRefNFPropria = new ArrayList<>();

    /**
     * This returns the mapped list itself, so changes made through it are persisted with the
     * Pedido.
     */
    public List<ObservacaoPedidoFaturamento> getObservacoesFaturamento() {
        return observacoesFaturamento;
    }

    public void setObservacoesFaturamento(List<ObservacaoPedidoFaturamento> observacoesFaturamento) {
        this.observacoesFaturamento = observacoesFaturamento;
    }

    public List<ObsIntFiscoPedido> getObsIntFisco() {
        return obsIntFisco;
    }

    public void setObsIntFisco(List<ObsIntFiscoPedido> obsIntFisco) {
        this.obsIntFisco = obsIntFisco;
    }

    public List<DocumentosRefNFPropriaPed> getDocumentosRefNFPropria() {
        return documentosRefNFPropria;
    }

    public void setDocumentosRefNFPropria(List<DocumentosRefNFPropriaPed> documentosRefNFPropria) {
        this.documentosRefNFPropria = documentosRefNFPropria;
    }

    @Override
    public String toString() {
        // Prints only the id, for example "10", or "null" before the first save.
        return String.valueOf(identificador);
    }
}

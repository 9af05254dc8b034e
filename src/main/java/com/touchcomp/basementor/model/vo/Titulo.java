/*
 * JPA entity for the TITULO table, carrying a title's amounts, dates, rates and flags, lazy
 * many-to-one links to other entities, and seven child collections saved and deleted with it
 * through cascade ALL and orphan removal. Six of those collections are mapped by a field on the
 * child, so the child's link back to the title decides the stored foreign key; lancCtbGerencial is
 * the one the title writes itself. Equality, hash and text depend only on the sequence-generated
 * identificador. The single lifecycle callback copies valor into valorSaldo before the first
 * insert when no balance was given.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.awt.Dimension;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "TITULO")
public class Titulo implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one GEN_TITULO value per insert, so the key is known only after
     * persist or flush; until then equals and hashCode see a null key.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TITULO")
    @SequenceGenerator(name = "GEN_TITULO", sequenceName = "GEN_TITULO", allocationSize = 1)
    @Column(name = "ID_TITULO")
    private Long identificador;

    /**
     * Counts and flags in this class are boxed Shorts, so an unset value is null, and unboxing it
     * in arithmetic or a switch throws NullPointerException.
     */
    private Short antecipado;

    /**
     * mappedBy makes BoletoTitulo's titulo field the owner of the link: an entry added here is
     * saved through the cascade, but it points at this title only if its own titulo is set too.
     * Removing an entry from the list deletes its row at flush because of orphanRemoval.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BoletoTitulo> boletoTitulo = new ArrayList<>();

    /**
     * This and carteiraCobranca are two separate foreign keys to the same entity type,
     * ID_CART_COBRANCA_DESTINO and ID_CARTEIRA_COBRANCA; setting one does not touch the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CART_COBRANCA_DESTINO")
    private CarteiraCobranca cartCobrancaDestino;

    /**
     * The fully qualified type is the same CarteiraCobranca class as the field above, since both
     * are in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private com.touchcomp.basementor.model.vo.CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA")
    private ClassificacaoClientes classificacaoPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIGURACAO_CNAB")
    private ConfiguracaoCnab configuracaoCnab;

    /**
     * Owned by CupomDesconto's tituloAntecipado field rather than a field named titulo, so that is
     * the field to set on a new CupomDesconto for its link to this title to be stored.
     */
    @OneToMany(mappedBy = "tituloAntecipado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CupomDesconto> cupomDesconto = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CUPOM_FISCAL")
    private CupomFiscal cupomFiscal;

    /**
     * Fields mapped with TemporalType.DATE keep only the calendar day: a Date holding 14:30 on
     * some day reads back as the start of that day after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAplicacaoMulta;

    /**
     * TIMESTAMP, unlike the date fields around it, so the time of registration survives a reload.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    @Temporal(TemporalType.DATE)
    private Date dataInicioJuros;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @Temporal(TemporalType.DATE)
    private Date dataVencimentoBase;

    private Double descontoFinanceiro;

    /**
     * Like every to-one link in this class, fetched lazily: the Empresa is loaded on first access,
     * which needs the persistence context still open unless it was loaded earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_FOLHA")
    private FechamentoPeriodo fechamentoFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_PAGAMENTO_NF_PROPRIA")
    private InfPagamentoNfPropria infPagamentoNfPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_PAGAMENTO_NF_TERCEIROS")
    private InfPagamentoNfTerceiros infPagamentoNfTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANC_CONT_ADIC_DOC_FINANC")
    private LancContAdicDocFinanceiro lancContAdicDocFinanc;

    /**
     * No mappedBy here: the title owns this one-to-many, and the provider writes ID_TITULO in the
     * LancamentoCtbGerencial table from membership in this list. Adding an entry here is enough to
     * link it; removing one deletes its row at flush through orphanRemoval.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_TITULO")
    private List<LancamentoCtbGerencial> lancCtbGerencial = new ArrayList<>();

    /**
     * Owned by LogCobrancaTitulos.titulo; cascade ALL also removes these rows when the title
     * itself is removed.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LogCobrancaTitulos> logCobrancaTitulos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_AD_LANCAMENTOS")
    private LoteContabil loteAdLancamentos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    private Short numParcTituloEstnota;

    private Short numeroParcelas;

    @Lob
    private String observacao;

    private Short pagRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO_COMERCIO")
    private PedidoComercio pedidoComercio;

    /**
     * Rates and amounts are boxed Doubles: unset means null, not 0, and double arithmetic carries
     * binary rounding, so 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double percJurosMes;

    private Double percMulta;

    /**
     * The commission percentage of the title itself, written by the commission maintenance of
     * invoicing when no representative is given.
     */
    private Double percentualComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    private Short provisao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RENEGOCIACAO_TITULOS")
    private RenegociacaoTitulos renegociacaoTitulos;

    /**
     * Owned by TituloRepresentante.titulo; each entry needs that field set to this title for its
     * row to point here.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TituloRepresentante> representantes = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RETORNO_CNAB_COBRANCA")
    private RetornoCnabCobranca retornoCnabCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_TITULO")
    private SituacaoTitulo situacaoTitulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDoc tipoDoc;

    /**
     * Inverse side of TipoValoresTitulosTitulos.titulo, whose ID_TITULO join column holds the key;
     * to attach an entry, call its setTitulo(this) and add it here so the cascade saves it.
     * Removing it from this list deletes the row at flush.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoValoresTitulosTitulos> tipoValoresTitulosTitulos = new ArrayList<>();

    /**
     * Owned by TituloPisCofins.titulo, with the same cascade and orphan-removal rules as the other
     * child lists.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TituloPisCofins> tituloPisCofins = new ArrayList<>();

    @Column(length = 100)
    private String titulosFolha;

    @Column(length = 100)
    private String vOClass;

    /**
     * Source of the starting balance: saldoInicial copies it into valorSaldo before the first
     * insert when no balance is set.
     */
    private Double valor;

    private Double valorDespBancPaga;

    private Double valorJurosEmbutido;

    private Double valorOutraMoeda;

    /**
     * May be set by the caller before saving; only a null balance is filled from valor at persist
     * time.
     */
    private Double valorSaldo;

    private Double valorTaxaCartao;

    /**
     * Mapped to VALUE_ because VALUE is a reserved word in standard SQL.
     */
    @Column(name = "VALUE_", length = 100)
    private String value;

    @Column(length = 100)
    private String codigoDeBarras;

    /**
     * Optimistic-lock version kept by the provider: each update compares it with the stored value
     * and writes a new one, so a second update from a stale copy of the title fails instead of
     * overwriting the first.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    private Date dataLimiteDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERACAO_OUTROS_TITULOS_FOLHA")
    private GeracaoOutrosTitulosFolha geracaoOutrosTitulosFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERACAO_TITULOS")
    private GeracaoTitulos geracaoTitulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_COOPERADO")
    private LancamentoEventoCooperado lancamentoCooperado;

    @Column(length = 100)
    private String linhaDigitavel;

    @Transient
    private Dimension minimumSize;

    private Short naoCompoeFluxo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_CONTRATO_LOCACAO")
    private NotaContratoLocacao notaContratoLocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    @Column(length = 100)
    private String numeroBanco;

    private Double percDescontoMes;

    private Short tipoPessoa;

    private Double valorMultaEmbutida;

    private Double vrJurosDia;

    /**
     * DATA_EMISSAO_2 and DATA_VENCIMENTO_2 are columns of their own, separate from dataEmissao and
     * dataVencimento; nothing in this class copies one pair into the other.
     */
    @Column(name = "DATA_EMISSAO_2")
    @Temporal(TemporalType.DATE)
    private Date data_emissao;

    @Column(name = "DATA_VENCIMENTO_2")
    @Temporal(TemporalType.DATE)
    private Date data_vencimento;

    /**
     * A text column, ID_PESSOA_2, separate from the ID_PESSOA foreign key behind pessoa; setPessoa
     * does not change it.
     */
    @Column(name = "ID_PESSOA_2", length = 100)
    private String id_pessoa;

    /**
     * Likewise a text column, ID_TITULO_2, independent of identificador.
     */
    @Column(name = "ID_TITULO_2", length = 100)
    private String id_titulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_COMPRA")
    private OrdemCompra ordemCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    /**
     * A single Representante link in ID_REPRESENTANTE, apart from the representantes collection;
     * this class does not keep the two in step.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAntecipado() {
        return antecipado;
    }

    public void setAntecipado(Short antecipado) {
        this.antecipado = antecipado;
    }

    /**
     * Returns the list held by the entity itself, not a copy, so adding or removing here is what
     * the cascade and orphan removal act on at the next flush.
     */
    public List<BoletoTitulo> getBoletoTitulo() {
        return boletoTitulo;
    }

    /**
     * Passing null leaves the getter returning null, unlike a new instance, whose list starts
     * empty.
     */
    public void setBoletoTitulo(List<BoletoTitulo> boletoTitulo) {
        this.boletoTitulo = boletoTitulo;
    }

    public CarteiraCobranca getCartCobrancaDestino() {
        return cartCobrancaDestino;
    }

    public void setCartCobrancaDestino(CarteiraCobranca cartCobrancaDestino) {
        this.cartCobrancaDestino = cartCobrancaDestino;
    }

    public com.touchcomp.basementor.model.vo.CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(com.touchcomp.basementor.model.vo.CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    public ConfiguracaoCnab getConfiguracaoCnab() {
        return configuracaoCnab;
    }

    public void setConfiguracaoCnab(ConfiguracaoCnab configuracaoCnab) {
        this.configuracaoCnab = configuracaoCnab;
    }

    public List<CupomDesconto> getCupomDesconto() {
        return cupomDesconto;
    }

    public void setCupomDesconto(List<CupomDesconto> cupomDesconto) {
        this.cupomDesconto = cupomDesconto;
    }

    public CupomFiscal getCupomFiscal() {
        return cupomFiscal;
    }

    public void setCupomFiscal(CupomFiscal cupomFiscal) {
        this.cupomFiscal = cupomFiscal;
    }

    public Date getDataAplicacaoMulta() {
        return dataAplicacaoMulta;
    }

    public void setDataAplicacaoMulta(Date dataAplicacaoMulta) {
        this.dataAplicacaoMulta = dataAplicacaoMulta;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Date getDataInicioJuros() {
        return dataInicioJuros;
    }

    public void setDataInicioJuros(Date dataInicioJuros) {
        this.dataInicioJuros = dataInicioJuros;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getDataVencimentoBase() {
        return dataVencimentoBase;
    }

    public void setDataVencimentoBase(Date dataVencimentoBase) {
        this.dataVencimentoBase = dataVencimentoBase;
    }

    public Double getDescontoFinanceiro() {
        return descontoFinanceiro;
    }

    public void setDescontoFinanceiro(Double descontoFinanceiro) {
        this.descontoFinanceiro = descontoFinanceiro;
    }

    /**
     * On a lazily loaded title this may return an uninitialised proxy; reading its fields triggers
     * the load.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FechamentoPeriodo getFechamentoFolha() {
        return fechamentoFolha;
    }

    public void setFechamentoFolha(FechamentoPeriodo fechamentoFolha) {
        this.fechamentoFolha = fechamentoFolha;
    }

    public InfPagamentoNfPropria getInfPagamentoNfPropria() {
        return infPagamentoNfPropria;
    }

    public void setInfPagamentoNfPropria(InfPagamentoNfPropria infPagamentoNfPropria) {
        this.infPagamentoNfPropria = infPagamentoNfPropria;
    }

    public InfPagamentoNfTerceiros getInfPagamentoNfTerceiros() {
        return infPagamentoNfTerceiros;
    }

    public void setInfPagamentoNfTerceiros(InfPagamentoNfTerceiros infPagamentoNfTerceiros) {
        this.infPagamentoNfTerceiros = infPagamentoNfTerceiros;
    }

    public LancContAdicDocFinanceiro getLancContAdicDocFinanc() {
        return lancContAdicDocFinanc;
    }

    public void setLancContAdicDocFinanc(LancContAdicDocFinanceiro lancContAdicDocFinanc) {
        this.lancContAdicDocFinanc = lancContAdicDocFinanc;
    }

    public List<LancamentoCtbGerencial> getLancCtbGerencial() {
        return lancCtbGerencial;
    }

    /**
     * Entries in the list passed here get ID_TITULO from this title at flush, since the title owns
     * this link.
     */
    public void setLancCtbGerencial(List<LancamentoCtbGerencial> lancCtbGerencial) {
        this.lancCtbGerencial = lancCtbGerencial;
    }

    public List<LogCobrancaTitulos> getLogCobrancaTitulos() {
        return logCobrancaTitulos;
    }

    public void setLogCobrancaTitulos(List<LogCobrancaTitulos> logCobrancaTitulos) {
        this.logCobrancaTitulos = logCobrancaTitulos;
    }

    public LoteContabil getLoteAdLancamentos() {
        return loteAdLancamentos;
    }

    public void setLoteAdLancamentos(LoteContabil loteAdLancamentos) {
        this.loteAdLancamentos = loteAdLancamentos;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Short getNumParcTituloEstnota() {
        return numParcTituloEstnota;
    }

    public void setNumParcTituloEstnota(Short numParcTituloEstnota) {
        this.numParcTituloEstnota = numParcTituloEstnota;
    }

    public Short getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Short numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    public Double getPercJurosMes() {
        return percJurosMes;
    }

    public void setPercJurosMes(Double percJurosMes) {
        this.percJurosMes = percJurosMes;
    }

    public Double getPercMulta() {
        return percMulta;
    }

    public void setPercMulta(Double percMulta) {
        this.percMulta = percMulta;
    }

    public Double getPercentualComissao() {
        return percentualComissao;
    }

    public void setPercentualComissao(Double percentualComissao) {
        this.percentualComissao = percentualComissao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Short getProvisao() {
        return provisao;
    }

    public void setProvisao(Short provisao) {
        this.provisao = provisao;
    }

    public RenegociacaoTitulos getRenegociacaoTitulos() {
        return renegociacaoTitulos;
    }

    public void setRenegociacaoTitulos(RenegociacaoTitulos renegociacaoTitulos) {
        this.renegociacaoTitulos = renegociacaoTitulos;
    }

    public List<TituloRepresentante> getRepresentantes() {
        return representantes;
    }

    public void setRepresentantes(List<TituloRepresentante> representantes) {
        this.representantes = representantes;
    }

    public RetornoCnabCobranca getRetornoCnabCobranca() {
        return retornoCnabCobranca;
    }

    public void setRetornoCnabCobranca(RetornoCnabCobranca retornoCnabCobranca) {
        this.retornoCnabCobranca = retornoCnabCobranca;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public SituacaoTitulo getSituacaoTitulo() {
        return situacaoTitulo;
    }

    public void setSituacaoTitulo(SituacaoTitulo situacaoTitulo) {
        this.situacaoTitulo = situacaoTitulo;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    /**
     * Returns the live list; code that adds an entry should also set the entry's titulo, which
     * holds the key.
     */
    public List<TipoValoresTitulosTitulos> getTipoValoresTitulosTitulos() {
        return tipoValoresTitulosTitulos;
    }

    public void setTipoValoresTitulosTitulos(List<TipoValoresTitulosTitulos> tipoValoresTitulosTitulos) {
        this.tipoValoresTitulosTitulos = tipoValoresTitulosTitulos;
    }

    public List<TituloPisCofins> getTituloPisCofins() {
        return tituloPisCofins;
    }

    public void setTituloPisCofins(List<TituloPisCofins> tituloPisCofins) {
        this.tituloPisCofins = tituloPisCofins;
    }

    public String getTitulosFolha() {
        return titulosFolha;
    }

    public void setTitulosFolha(String titulosFolha) {
        this.titulosFolha = titulosFolha;
    }

    /**
     * Bean tools that derive property names from accessors see this one as VOClass, because a name
     * whose first two letters are capitals is not decapitalised.
     */
    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorDespBancPaga() {
        return valorDespBancPaga;
    }

    public void setValorDespBancPaga(Double valorDespBancPaga) {
        this.valorDespBancPaga = valorDespBancPaga;
    }

    public Double getValorJurosEmbutido() {
        return valorJurosEmbutido;
    }

    public void setValorJurosEmbutido(Double valorJurosEmbutido) {
        this.valorJurosEmbutido = valorJurosEmbutido;
    }

    public Double getValorOutraMoeda() {
        return valorOutraMoeda;
    }

    public void setValorOutraMoeda(Double valorOutraMoeda) {
        this.valorOutraMoeda = valorOutraMoeda;
    }

    public Double getValorSaldo() {
        return valorSaldo;
    }

    /**
     * A balance set here before the first save is kept; setting null before saving lets
     * saldoInicial fill it from valor.
     */
    public void setValorSaldo(Double valorSaldo) {
        this.valorSaldo = valorSaldo;
    }

    /**
     * A title starts with its whole value open: the first commit's code reads the balance
     * (valorSaldo) of every title it offers for a slip, a borderô or a settlement, whichever
     * screen made the title; the settlements then lower it (GrupodeBaixaDAO).
     */
    @PrePersist
    private void saldoInicial() {
        // Only a missing balance is filled: valor 250.0 with valorSaldo null gives valorSaldo
        // 250.0; a valorSaldo of 100.0 already set stays 100.0; if both are null the balance stays
        // null. JPA calls this before the first insert only, so later edits to valor leave
        // valorSaldo alone.
        if (valorSaldo == null) {
            valorSaldo = valor;
        }
    }

    public Double getValorTaxaCartao() {
        return valorTaxaCartao;
    }

    public void setValorTaxaCartao(Double valorTaxaCartao) {
        this.valorTaxaCartao = valorTaxaCartao;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCodigoDeBarras() {
        return codigoDeBarras;
    }

    public void setCodigoDeBarras(String codigoDeBarras) {
        this.codigoDeBarras = codigoDeBarras;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * The provider compares this value on update, so setting it by hand changes what the next
     * update is checked against.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataLimiteDesconto() {
        return dataLimiteDesconto;
    }

    public void setDataLimiteDesconto(Date dataLimiteDesconto) {
        this.dataLimiteDesconto = dataLimiteDesconto;
    }

    public GeracaoOutrosTitulosFolha getGeracaoOutrosTitulosFolha() {
        return geracaoOutrosTitulosFolha;
    }

    public void setGeracaoOutrosTitulosFolha(GeracaoOutrosTitulosFolha geracaoOutrosTitulosFolha) {
        this.geracaoOutrosTitulosFolha = geracaoOutrosTitulosFolha;
    }

    public GeracaoTitulos getGeracaoTitulos() {
        return geracaoTitulos;
    }

    public void setGeracaoTitulos(GeracaoTitulos geracaoTitulos) {
        this.geracaoTitulos = geracaoTitulos;
    }

    public LancamentoEventoCooperado getLancamentoCooperado() {
        return lancamentoCooperado;
    }

    public void setLancamentoCooperado(LancamentoEventoCooperado lancamentoCooperado) {
        this.lancamentoCooperado = lancamentoCooperado;
    }

    public String getLinhaDigitavel() {
        return linhaDigitavel;
    }

    public void setLinhaDigitavel(String linhaDigitavel) {
        this.linhaDigitavel = linhaDigitavel;
    }

    public Dimension getMinimumSize() {
        return minimumSize;
    }

    public void setMinimumSize(Dimension minimumSize) {
        this.minimumSize = minimumSize;
    }

    public Short getNaoCompoeFluxo() {
        return naoCompoeFluxo;
    }

    public void setNaoCompoeFluxo(Short naoCompoeFluxo) {
        this.naoCompoeFluxo = naoCompoeFluxo;
    }

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public String getNumeroBanco() {
        return numeroBanco;
    }

    public void setNumeroBanco(String numeroBanco) {
        this.numeroBanco = numeroBanco;
    }

    public Double getPercDescontoMes() {
        return percDescontoMes;
    }

    public void setPercDescontoMes(Double percDescontoMes) {
        this.percDescontoMes = percDescontoMes;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public Double getValorMultaEmbutida() {
        return valorMultaEmbutida;
    }

    public void setValorMultaEmbutida(Double valorMultaEmbutida) {
        this.valorMultaEmbutida = valorMultaEmbutida;
    }

    public Double getVrJurosDia() {
        return vrJurosDia;
    }

    public void setVrJurosDia(Double vrJurosDia) {
        this.vrJurosDia = vrJurosDia;
    }

    /**
     * Reads DATA_EMISSAO_2, not the date returned by getDataEmissao.
     */
    public Date getData_emissao() {
        return data_emissao;
    }

    public void setData_emissao(Date data_emissao) {
        this.data_emissao = data_emissao;
    }

    public Date getData_vencimento() {
        return data_vencimento;
    }

    public void setData_vencimento(Date data_vencimento) {
        this.data_vencimento = data_vencimento;
    }

    /**
     * Returns the text in ID_PESSOA_2, not the key of getPessoa().
     */
    public String getId_pessoa() {
        return id_pessoa;
    }

    public void setId_pessoa(String id_pessoa) {
        this.id_pessoa = id_pessoa;
    }

    public String getId_titulo() {
        return id_titulo;
    }

    public void setId_titulo(String id_titulo) {
        this.id_titulo = id_titulo;
    }

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved title with a null key equals only itself, so two new titles are distinct even
        // with identical data; a subclass instance still passes instanceof and is compared through
        // getIdentificador.
        if (!(obj instanceof Titulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((Titulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the key is assigned and then the key's hash, so add titles to hash-based
        // sets after they are saved, or a later lookup uses a different hash from the one the set
        // stored.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" for an unsaved title; TipoValoresTitulosTitulos.toString shows
        // this same text.
        return String.valueOf(identificador);
    }

    /**
     * Mapped like the other lazy links even though it is declared after the methods; field order
     * does not affect the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CANC_ANTEC_TITULOS")
    private CancAntecTitulos cancAntecTitulos;

    public CancAntecTitulos getCancAntecTitulos() {
        return cancAntecTitulos;
    }

    /**
     * Only the foreign key ID_CANC_ANTEC_TITULOS is stored; passing null clears it on the next
     * update.
     */
    public void setCancAntecTitulos(CancAntecTitulos cancAntecTitulos) {
        this.cancAntecTitulos = cancAntecTitulos;
    }
}

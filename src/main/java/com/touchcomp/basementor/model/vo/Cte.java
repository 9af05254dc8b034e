/*
 * Maps CTE as the central JPA entity of this group. One document row holds keys, numbering, dates,
 * amounts and Short flag codes, plus many lazy references to fiscal, party, route and billing
 * records. It owns several cascaded child collections and one-to-one parts, so saving or deleting
 * a Cte writes or removes them in the same flush. Collections come in two styles: lists mapped by
 * the child's cte field, and lists whose ID_CTE column is written from this side. Two ArrayList
 * fields are transient and never stored. Equality and hashing use the identifier, and the text
 * form is the number.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "CTE")
public class Cte implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take the next GEN_CTE value. The id stays null until
     * persist, and equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE")
    @SequenceGenerator(name = "GEN_CTE", sequenceName = "GEN_CTE", allocationSize = 1)
    @Column(name = "ID_CTE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    @Column(length = 250)
    private String chaveCte;

    @Column(length = 250)
    private String chaveCteAuxiliar;

    /**
     * Most references declared below are lazy many-to-one links with no cascade. The target must
     * already be persisted when the Cte is saved, and reading it from a detached Cte works only if
     * it was loaded beforehand.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_TOMADOR")
    private UnidadeFatCliente clienteTomador;

    @Column(length = 100)
    private String cnpj;

    @Column(length = 100)
    private String codUF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * This one-to-one cascades ALL, so persisting, merging or removing this Cte does the same to
     * its CteInfCarga. The link is the ID_CTE_INF_CARGA column in CTE.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_CTE_INF_CARGA")
    private CteInfCarga cteInfCarga;

    /**
     * Unlike the plain lazy references, this many-to-one cascades ALL. Persisting, merging or
     * removing the Cte is therefore applied to the referenced CTeInfo too.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_CTE_INFO")
    private CTeInfo cteInfo;

    /**
     * The list is mapped by the cte field on CteNf, and that field holds the foreign key. Set each
     * child's cte before saving, because this list alone writes nothing. orphanRemoval deletes a
     * CteNf once it is taken out of the list. The same rules hold for cteNfe, cteOutros,
     * cteSeguro, itemCte, cteDownloadXML and emissorDocAntCTe, which are also mapped by cte.
     */
    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CteNf> cteNf = new ArrayList<>();

    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_CTE_NF_TRANSP_AGREGADO")
    private CteNfPagtoTranspAgregado cteNfTranspAgregado;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CTeNFe> cteNfe = new ArrayList<>();

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CTeOutros> cteOutros = new ArrayList<>();

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CteSeguro> cteSeguro = new ArrayList<>();

    /**
     * This reference cascades ALL like cteInfo, so the referenced CteVlrImpostos is saved and
     * removed together with the Cte.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_CTE_VLR_IMPOSTOS")
    private CteVlrImpostos cteVlrImpostos;

    /**
     * DATE keeps only the day. dataCadastro and horaSaida use TIMESTAMP and keep the time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVT_C_TE_CANCELAMENTO")
    private EvtCTeCancelamento evtCTeCancelamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FATURA_CTE")
    private FaturaCte faturaCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_PAGTO_CTE")
    private FormaPagtoCte formaPagtoCte;

    /**
     * These Short flag codes, like the others in this class, are nullable wrappers. An unset flag
     * is stored as NULL rather than 0, so code reading them must check for null before unboxing.
     */
    private Short indicadorLotacao;

    private Short indicadorRetira;

    private Short indicadorTipoFrete;

    /**
     * With cascade ALL, Hibernate inserts the items after the Cte row, because each item needs the
     * Cte's generated id for its key.
     */
    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemCte> itemCte = new ArrayList<>();

    /**
     * This list has no mappedBy, so the ID_CTE column in the LivroFiscal table is written from
     * this side when the Cte flushes, and orphanRemoval deletes a LivroFiscal removed from the
     * list. titulos, cteOnu, cteOrdemColeta, observacaoEstNota, cteVeiculosNovos and
     * cteServVincMultimodal follow the same pattern.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CTE")
    private List<LivroFiscal> livrosFiscais = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL_FAT")
    private LoteContabil loteContabilFat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL_CTE")
    private ModeloFiscalCte modeloFiscalCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * toString prints this field, so a Cte whose numero is unset prints "null" even after it has
     * an id.
     */
    private Long numero;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_EMISSAO_CTE")
    private PeriodoEmissaoCTe periodoEmissaoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROGRAMACAO_VIAGENS")
    private ProgramacaoViagens programacaoViagens;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REMETENTE_DESTINATARIO")
    private RemetenteDestinatarioFrete remetenteDestinatario;

    @Column(length = 100)
    private String serie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_DOCUMENTO")
    private SituacaoDocumento situacaoDocumento;

    private Short tipoInfCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO_CTE")
    private TipoOperacaoCte tipoOperacaoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO_FRETE")
    private TipoOperacao tipoOperacaoFrete;

    /**
     * Titulo rows receive ID_CTE from this list. Removing a Titulo from the list deletes that
     * Titulo, not just the link, because of orphanRemoval.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CTE")
    private List<Titulo> titulos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_TRANS_EXPEDIDOR")
    private UnidadeFatTransporte unidadeFatTransporteExpedidor;

    /**
     * The fully qualified type name, used here and at cidadeInicio, names the same class as the
     * short form used elsewhere, since both live in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_TRANS_RECEBEDOR")
    private com.touchcomp.basementor.model.vo.UnidadeFatTransporte unidadeFatTransporteRecebedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FED_FISCAL")
    private UnidadeFederativa unidadeFedFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_CTE")
    private VersaoCTe versaoCte;

    private Short bloquearFatura;

    @Column(length = 250)
    private String chaveCteInf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE_FIM")
    private Cidade cidadeFim;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE_INICIO")
    private com.touchcomp.basementor.model.vo.Cidade cidadeInicio;

    private Integer codChaveAcesso;

    /**
     * A Cte can point to another row of the same table through ID_CTE_COMPLEMENTAR, loaded lazily
     * like the other references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE_COMPLEMENTAR")
    private Cte cteComplementar;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CTeAutDownloadXML> cteDownloadXML = new ArrayList<>();

    /**
     * The field is transient and has no initializer, so it starts null, unlike the mapped lists.
     * It is never read from or written to the database, and callers must null-check its getter.
     */
    @Transient
    private ArrayList<Object> cteLacres;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CTE")
    private List<CteOnu> cteOnu = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CTE")
    private List<CteOrdemColeta> cteOrdemColeta = new ArrayList<>();

    /**
     * TIMESTAMP keeps the time of day. dataCriacao, dataPrevEntrega and dataPrevViagem just below
     * are DATE and keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCriacao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevEntrega;

    @Temporal(TemporalType.DATE)
    private Date dataPrevViagem;

    private Integer digitoVerificador;

    private Integer digitoVerificadorInf;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EmissorDocAntCTe> emissorDocAntCTe = new ArrayList<>();

    private Short enviarCteStratum;

    private Short gerarManifestoAut;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODAL_CTE")
    private TipoModal modalCte;

    private Long numeroInformado;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CTE")
    private List<ObservacaoEstNota> observacaoEstNota = new ArrayList<>();

    @Lob
    private String observacaoGeral;

    /**
     * Like cteLacres, this field is transient, null until it is set, and never persisted.
     */
    @Transient
    private ArrayList<Object> observacaoIntFisco;

    private Double pesoTotalNfes;

    /**
     * The many-to-many goes through CTE_RECARGA_VALE_PED, with columns ID_CTE and
     * ID_RECARGA_CARTAO_VALE_PED, and this side owns it. Hibernate's SAVE_UPDATE cascade saves new
     * or changed recargas together with the Cte, but it does not cascade deletes. Removing a Cte,
     * or taking an item out of the list, removes only the join row and leaves the
     * RecargaCartaoValePed itself.
     */
    @javax.persistence.ManyToMany
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @javax.persistence.JoinTable(name = "CTE_RECARGA_VALE_PED", joinColumns = @JoinColumn(name = "ID_CTE"),
            inverseJoinColumns = @JoinColumn(name = "ID_RECARGA_CARTAO_VALE_PED"))
    private List<RecargaCartaoValePed> recargasValePedagio = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CTE")
    private List<CteVeiculoNovo> cteVeiculosNovos = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CTE")
    private List<CteServVincMultimodal> cteServVincMultimodal = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    private Short statusStratum;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CTE")
    private TipoCTE tipoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR_AGREGADO")
    private TransportadorAgregado transportadorAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_CRIACAO")
    private Usuario usuarioCriacao;

    private Double vrTotalNotas;

    private Double vrTotalVolumesNfes;

    private Double baseCalcIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BLOQUEIO_CTE")
    private LogBloqueioDesbFatCte bloqueioCte;

    @Column(length = 250)
    private String chaveAcesso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE_CALC_PREMIO_PROD_TRANSP")
    private CteCalcPremioProdTransp cteCalcPremioProdTransp;

    private Double vrIcms;

    private Double vrPrestacao;

    private Double vrReceber;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public String getChaveCte() {
        return chaveCte;
    }

    public void setChaveCte(String chaveCte) {
        this.chaveCte = chaveCte;
    }

    public String getChaveCteAuxiliar() {
        return chaveCteAuxiliar;
    }

    public void setChaveCteAuxiliar(String chaveCteAuxiliar) {
        this.chaveCteAuxiliar = chaveCteAuxiliar;
    }

    public UnidadeFatCliente getClienteTomador() {
        return clienteTomador;
    }

    public void setClienteTomador(UnidadeFatCliente clienteTomador) {
        this.clienteTomador = clienteTomador;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getCodUF() {
        return codUF;
    }

    public void setCodUF(String codUF) {
        this.codUF = codUF;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public CteInfCarga getCteInfCarga() {
        return cteInfCarga;
    }

    /**
     * Setting null on a managed Cte clears ID_CTE_INF_CARGA. Without orphanRemoval on this
     * one-to-one, the old CteInfCarga row stays in place.
     */
    public void setCteInfCarga(CteInfCarga cteInfCarga) {
        this.cteInfCarga = cteInfCarga;
    }

    public CTeInfo getCteInfo() {
        return cteInfo;
    }

    public void setCteInfo(CTeInfo cteInfo) {
        this.cteInfo = cteInfo;
    }

    public List<CteNf> getCteNf() {
        return cteNf;
    }

    /**
     * On a managed Cte, modify the list returned by the getter instead of calling this setter.
     * Replacing a collection mapped with orphanRemoval makes Hibernate fail at flush, because it
     * loses the collection it tracks. This applies to each list setter in this class whose field
     * has orphanRemoval.
     */
    public void setCteNf(List<CteNf> cteNf) {
        this.cteNf = cteNf;
    }

    public CteNfPagtoTranspAgregado getCteNfTranspAgregado() {
        return cteNfTranspAgregado;
    }

    public void setCteNfTranspAgregado(CteNfPagtoTranspAgregado cteNfTranspAgregado) {
        this.cteNfTranspAgregado = cteNfTranspAgregado;
    }

    public List<CTeNFe> getCteNfe() {
        return cteNfe;
    }

    public void setCteNfe(List<CTeNFe> cteNfe) {
        this.cteNfe = cteNfe;
    }

    public List<CTeOutros> getCteOutros() {
        return cteOutros;
    }

    public void setCteOutros(List<CTeOutros> cteOutros) {
        this.cteOutros = cteOutros;
    }

    public List<CteSeguro> getCteSeguro() {
        return cteSeguro;
    }

    public void setCteSeguro(List<CteSeguro> cteSeguro) {
        this.cteSeguro = cteSeguro;
    }

    public CteVlrImpostos getCteVlrImpostos() {
        return cteVlrImpostos;
    }

    public void setCteVlrImpostos(CteVlrImpostos cteVlrImpostos) {
        this.cteVlrImpostos = cteVlrImpostos;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EvtCTeCancelamento getEvtCTeCancelamento() {
        return evtCTeCancelamento;
    }

    public void setEvtCTeCancelamento(EvtCTeCancelamento evtCTeCancelamento) {
        this.evtCTeCancelamento = evtCTeCancelamento;
    }

    public FaturaCte getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(FaturaCte faturaCte) {
        this.faturaCte = faturaCte;
    }

    public FormaPagtoCte getFormaPagtoCte() {
        return formaPagtoCte;
    }

    public void setFormaPagtoCte(FormaPagtoCte formaPagtoCte) {
        this.formaPagtoCte = formaPagtoCte;
    }

    public Short getIndicadorLotacao() {
        return indicadorLotacao;
    }

    public void setIndicadorLotacao(Short indicadorLotacao) {
        this.indicadorLotacao = indicadorLotacao;
    }

    public Short getIndicadorRetira() {
        return indicadorRetira;
    }

    public void setIndicadorRetira(Short indicadorRetira) {
        this.indicadorRetira = indicadorRetira;
    }

    public Short getIndicadorTipoFrete() {
        return indicadorTipoFrete;
    }

    public void setIndicadorTipoFrete(Short indicadorTipoFrete) {
        this.indicadorTipoFrete = indicadorTipoFrete;
    }

    public List<ItemCte> getItemCte() {
        return itemCte;
    }

    public void setItemCte(List<ItemCte> itemCte) {
        this.itemCte = itemCte;
    }

    /**
     * Returns the live field rather than a copy, so adding to or removing from this list is what
     * Hibernate persists on flush.
     */
    public List<LivroFiscal> getLivrosFiscais() {
        return livrosFiscais;
    }

    public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
        this.livrosFiscais = livrosFiscais;
    }

    public LoteContabil getLoteContabilFat() {
        return loteContabilFat;
    }

    public void setLoteContabilFat(LoteContabil loteContabilFat) {
        this.loteContabilFat = loteContabilFat;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public ModeloFiscalCte getModeloFiscalCte() {
        return modeloFiscalCte;
    }

    public void setModeloFiscalCte(ModeloFiscalCte modeloFiscalCte) {
        this.modeloFiscalCte = modeloFiscalCte;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public PeriodoEmissaoCTe getPeriodoEmissaoCte() {
        return periodoEmissaoCte;
    }

    public void setPeriodoEmissaoCte(PeriodoEmissaoCTe periodoEmissaoCte) {
        this.periodoEmissaoCte = periodoEmissaoCte;
    }

    public ProgramacaoViagens getProgramacaoViagens() {
        return programacaoViagens;
    }

    public void setProgramacaoViagens(ProgramacaoViagens programacaoViagens) {
        this.programacaoViagens = programacaoViagens;
    }

    public RemetenteDestinatarioFrete getRemetenteDestinatario() {
        return remetenteDestinatario;
    }

    public void setRemetenteDestinatario(RemetenteDestinatarioFrete remetenteDestinatario) {
        this.remetenteDestinatario = remetenteDestinatario;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public Short getTipoInfCte() {
        return tipoInfCte;
    }

    public void setTipoInfCte(Short tipoInfCte) {
        this.tipoInfCte = tipoInfCte;
    }

    public TipoOperacaoCte getTipoOperacaoCte() {
        return tipoOperacaoCte;
    }

    public void setTipoOperacaoCte(TipoOperacaoCte tipoOperacaoCte) {
        this.tipoOperacaoCte = tipoOperacaoCte;
    }

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public UnidadeFatTransporte getUnidadeFatTransporteExpedidor() {
        return unidadeFatTransporteExpedidor;
    }

    public void setUnidadeFatTransporteExpedidor(UnidadeFatTransporte unidadeFatTransporteExpedidor) {
        this.unidadeFatTransporteExpedidor = unidadeFatTransporteExpedidor;
    }

    public com.touchcomp.basementor.model.vo.UnidadeFatTransporte getUnidadeFatTransporteRecebedor() {
        return unidadeFatTransporteRecebedor;
    }

    public void setUnidadeFatTransporteRecebedor(com.touchcomp.basementor.model.vo.UnidadeFatTransporte unidadeFatTransporteRecebedor) {
        this.unidadeFatTransporteRecebedor = unidadeFatTransporteRecebedor;
    }

    public UnidadeFederativa getUnidadeFedFiscal() {
        return unidadeFedFiscal;
    }

    public void setUnidadeFedFiscal(UnidadeFederativa unidadeFedFiscal) {
        this.unidadeFedFiscal = unidadeFedFiscal;
    }

    public VersaoCTe getVersaoCte() {
        return versaoCte;
    }

    public void setVersaoCte(VersaoCTe versaoCte) {
        this.versaoCte = versaoCte;
    }

    public Short getBloquearFatura() {
        return bloquearFatura;
    }

    public void setBloquearFatura(Short bloquearFatura) {
        this.bloquearFatura = bloquearFatura;
    }

    public String getChaveCteInf() {
        return chaveCteInf;
    }

    public void setChaveCteInf(String chaveCteInf) {
        this.chaveCteInf = chaveCteInf;
    }

    public Cidade getCidadeFim() {
        return cidadeFim;
    }

    public void setCidadeFim(Cidade cidadeFim) {
        this.cidadeFim = cidadeFim;
    }

    public com.touchcomp.basementor.model.vo.Cidade getCidadeInicio() {
        return cidadeInicio;
    }

    public void setCidadeInicio(com.touchcomp.basementor.model.vo.Cidade cidadeInicio) {
        this.cidadeInicio = cidadeInicio;
    }

    public Integer getCodChaveAcesso() {
        return codChaveAcesso;
    }

    public void setCodChaveAcesso(Integer codChaveAcesso) {
        this.codChaveAcesso = codChaveAcesso;
    }

    /**
     * Returns the lazy reference. On a detached Cte, touching its fields fails unless it was
     * loaded while the session was open.
     */
    public Cte getCteComplementar() {
        return cteComplementar;
    }

    /**
     * This link has no cascade, so the Cte passed here must already be persistent or be saved
     * separately. Otherwise Hibernate fails at flush on the transient reference.
     */
    public void setCteComplementar(Cte cteComplementar) {
        this.cteComplementar = cteComplementar;
    }

    public List<CTeAutDownloadXML> getCteDownloadXML() {
        return cteDownloadXML;
    }

    public void setCteDownloadXML(List<CTeAutDownloadXML> cteDownloadXML) {
        this.cteDownloadXML = cteDownloadXML;
    }

    public ArrayList<Object> getCteLacres() {
        return cteLacres;
    }

    public void setCteLacres(ArrayList<Object> cteLacres) {
        this.cteLacres = cteLacres;
    }

    public List<CteOnu> getCteOnu() {
        return cteOnu;
    }

    public void setCteOnu(List<CteOnu> cteOnu) {
        this.cteOnu = cteOnu;
    }

    public List<CteOrdemColeta> getCteOrdemColeta() {
        return cteOrdemColeta;
    }

    public void setCteOrdemColeta(List<CteOrdemColeta> cteOrdemColeta) {
        this.cteOrdemColeta = cteOrdemColeta;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public Date getDataPrevEntrega() {
        return dataPrevEntrega;
    }

    public void setDataPrevEntrega(Date dataPrevEntrega) {
        this.dataPrevEntrega = dataPrevEntrega;
    }

    public Date getDataPrevViagem() {
        return dataPrevViagem;
    }

    public void setDataPrevViagem(Date dataPrevViagem) {
        this.dataPrevViagem = dataPrevViagem;
    }

    public Integer getDigitoVerificador() {
        return digitoVerificador;
    }

    public void setDigitoVerificador(Integer digitoVerificador) {
        this.digitoVerificador = digitoVerificador;
    }

    public Integer getDigitoVerificadorInf() {
        return digitoVerificadorInf;
    }

    public void setDigitoVerificadorInf(Integer digitoVerificadorInf) {
        this.digitoVerificadorInf = digitoVerificadorInf;
    }

    public List<EmissorDocAntCTe> getEmissorDocAntCTe() {
        return emissorDocAntCTe;
    }

    public void setEmissorDocAntCTe(List<EmissorDocAntCTe> emissorDocAntCTe) {
        this.emissorDocAntCTe = emissorDocAntCTe;
    }

    public Short getEnviarCteStratum() {
        return enviarCteStratum;
    }

    public void setEnviarCteStratum(Short enviarCteStratum) {
        this.enviarCteStratum = enviarCteStratum;
    }

    public Short getGerarManifestoAut() {
        return gerarManifestoAut;
    }

    public void setGerarManifestoAut(Short gerarManifestoAut) {
        this.gerarManifestoAut = gerarManifestoAut;
    }

    public Date getHoraSaida() {
        return horaSaida;
    }

    public void setHoraSaida(Date horaSaida) {
        this.horaSaida = horaSaida;
    }

    public TipoModal getModalCte() {
        return modalCte;
    }

    public void setModalCte(TipoModal modalCte) {
        this.modalCte = modalCte;
    }

    public Long getNumeroInformado() {
        return numeroInformado;
    }

    public void setNumeroInformado(Long numeroInformado) {
        this.numeroInformado = numeroInformado;
    }

    public List<ObservacaoEstNota> getObservacaoEstNota() {
        return observacaoEstNota;
    }

    public void setObservacaoEstNota(List<ObservacaoEstNota> observacaoEstNota) {
        this.observacaoEstNota = observacaoEstNota;
    }

    public String getObservacaoGeral() {
        return observacaoGeral;
    }

    public void setObservacaoGeral(String observacaoGeral) {
        this.observacaoGeral = observacaoGeral;
    }

    public ArrayList<Object> getObservacaoIntFisco() {
        return observacaoIntFisco;
    }

    public void setObservacaoIntFisco(ArrayList<Object> observacaoIntFisco) {
        this.observacaoIntFisco = observacaoIntFisco;
    }

    public Double getPesoTotalNfes() {
        return pesoTotalNfes;
    }

    public void setPesoTotalNfes(Double pesoTotalNfes) {
        this.pesoTotalNfes = pesoTotalNfes;
    }

    public List<RecargaCartaoValePed> getRecargasValePedagio() {
        return recargasValePedagio;
    }

    /**
     * recargasValePedagio has no orphanRemoval, so replacing this list only rewrites the
     * join-table rows on flush and leaves the recargas themselves in place.
     */
    public void setRecargasValePedagio(List<RecargaCartaoValePed> recargasValePedagio) {
        this.recargasValePedagio = recargasValePedagio;
    }

    public List<CteVeiculoNovo> getCteVeiculosNovos() {
        return cteVeiculosNovos;
    }

    public void setCteVeiculosNovos(List<CteVeiculoNovo> cteVeiculosNovos) {
        this.cteVeiculosNovos = cteVeiculosNovos;
    }

    public List<CteServVincMultimodal> getCteServVincMultimodal() {
        return cteServVincMultimodal;
    }

    public void setCteServVincMultimodal(List<CteServVincMultimodal> cteServVincMultimodal) {
        this.cteServVincMultimodal = cteServVincMultimodal;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Short getStatusStratum() {
        return statusStratum;
    }

    public void setStatusStratum(Short statusStratum) {
        this.statusStratum = statusStratum;
    }

    public TipoCTE getTipoCte() {
        return tipoCte;
    }

    public void setTipoCte(TipoCTE tipoCte) {
        this.tipoCte = tipoCte;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Usuario getUsuarioCriacao() {
        return usuarioCriacao;
    }

    public void setUsuarioCriacao(Usuario usuarioCriacao) {
        this.usuarioCriacao = usuarioCriacao;
    }

    public Double getVrTotalNotas() {
        return vrTotalNotas;
    }

    /**
     * The setter stores the value as given. No method in this class derives it from cteNf or
     * cteNfe, so it changes only when a caller sets it, and the same holds for pesoTotalNfes and
     * vrTotalVolumesNfes.
     */
    public void setVrTotalNotas(Double vrTotalNotas) {
        this.vrTotalNotas = vrTotalNotas;
    }

    public Double getVrTotalVolumesNfes() {
        return vrTotalVolumesNfes;
    }

    public void setVrTotalVolumesNfes(Double vrTotalVolumesNfes) {
        this.vrTotalVolumesNfes = vrTotalVolumesNfes;
    }

    public Double getBaseCalcIcms() {
        return baseCalcIcms;
    }

    public void setBaseCalcIcms(Double baseCalcIcms) {
        this.baseCalcIcms = baseCalcIcms;
    }

    public LogBloqueioDesbFatCte getBloqueioCte() {
        return bloqueioCte;
    }

    public void setBloqueioCte(LogBloqueioDesbFatCte bloqueioCte) {
        this.bloqueioCte = bloqueioCte;
    }

    public String getChaveAcesso() {
        return chaveAcesso;
    }

    public void setChaveAcesso(String chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

    public CteCalcPremioProdTransp getCteCalcPremioProdTransp() {
        return cteCalcPremioProdTransp;
    }

    public void setCteCalcPremioProdTransp(CteCalcPremioProdTransp cteCalcPremioProdTransp) {
        this.cteCalcPremioProdTransp = cteCalcPremioProdTransp;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrPrestacao() {
        return vrPrestacao;
    }

    public void setVrPrestacao(Double vrPrestacao) {
        this.vrPrestacao = vrPrestacao;
    }

    /**
     * vrIcms, vrPrestacao and vrReceber are independent stored values, and no getter here computes
     * one from another.
     */
    public Double getVrReceber() {
        return vrReceber;
    }

    public void setVrReceber(Double vrReceber) {
        this.vrReceber = vrReceber;
    }

    /**
     * Matching ids make two objects equal even across separately loaded instances or a lazy proxy,
     * because the other object's id is read through getIdentificador. A null id on this side makes
     * the object equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cte) || identificador == null) {
            return false;
        }
        return identificador.equals(((Cte) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the id is null and the Long's hash afterwards, for example 42 for id 42.
     * A Cte placed in a HashSet before save is therefore not found under its new hash once it is
     * persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Uses numero rather than the id. A Cte with numero 1500 prints "1500", and one without a
     * number prints "null".
     */
    @Override
    public String toString() {
        return String.valueOf(numero);
    }
}

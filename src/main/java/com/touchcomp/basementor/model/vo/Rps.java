/*
 * Maps one row of the RPS table: the rates (aliquota*), bases (bc*) and amounts (valor*) of the
 * taxes its field names list, the many lookup records it points to, and the child records beneath
 * it. Every field is a nullable wrapper or reference, and nothing here computes one figure from
 * another. The item, order, PreRpsTransporte, representative and Titulo lists, plus three
 * one-to-one records, cascade all operations from this entity, so saving or removing an Rps saves
 * or removes them. LoteContabil follows only Hibernate saves and updates. Equality rests on the
 * sequence id, while toString shows numero.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "RPS")
public class Rps implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes each insert fetch a single value from GEN_RPS, so no id block is
     * reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RPS")
    @SequenceGenerator(name = "GEN_RPS", sequenceName = "GEN_RPS", allocationSize = 1)
    @Column(name = "ID_RPS")
    private Long identificador;

    /**
     * Rates, bases and amounts are independent Doubles. No method here derives, say, valorIss from
     * bcIss and aliquotaIss, so a caller who changes one must update the others. Null means unset,
     * and unboxing it in arithmetic throws NullPointerException.
     */
    private Double aliquotaCofins;

    private Double aliquotaContSoc;

    private Double aliquotaInss;

    private Double aliquotaIr;

    private Double aliquotaIss;

    private Double aliquotaOutros;

    private Double aliquotaPis;

    /**
     * Every to-one reference in this class is LAZY. The target loads on first access, which needs
     * an open persistence context, so a detached Rps can read only references that were already
     * initialized.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_CONTRATO_LOCACAO")
    private ApuracaoLocacaoContrato apuracaoContratoLocacao;

    /**
     * length = 100 sizes the column when the schema is generated. The entity does not trim longer
     * text, so the database decides whether it is accepted.
     */
    @Column(length = 100)
    private String artObra;

    private Double bcCofins;

    private Double bcCsll;

    private Double bcInss;

    private Double bcIr;

    private Double bcIss;

    private Double bcOutros;

    private Double bcPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_NACIONAL_OBRA")
    private CadastroNacionalObra cadastroNacionalObra;

    /**
     * categoriaPessoa and classificacaoPessoas are separate lookups with their own columns;
     * setting one does not fill the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE")
    private Cidade cidade;

    /**
     * The field is named classificacaoPessoas while its type is ClassificacaoClientes. Queries and
     * mappings go by the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOAS")
    private ClassificacaoClientes classificacaoPessoas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CNAE")
    private Cnae cnae;

    @Column(length = 100)
    private String codigoControle;

    @Column(length = 100)
    private String codigoObra;

    @Column(length = 100)
    private String codigoTributacaoServ;

    @Column(length = 100)
    private String codigoVerificacao;

    /**
     * TemporalType.DATE stores only the day, so any time of day set on competencia is dropped when
     * saved.
     */
    @Temporal(TemporalType.DATE)
    private Date competencia;

    /**
     * condicoesPagamento and parcelas are stored apart. parcelas is a 100-character String and is
     * not derived here from the payment condition.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Day only. The emission time of day is kept separately in horaEmissao, which is mapped as
     * TIMESTAMP.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataExecucaoServico;

    @Column(length = 250)
    private String descricaoTributosRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESTINATARIO")
    private Pessoa destinatario;

    @Lob
    private String discriminacao;

    @Column(length = 250)
    private String email;

    /**
     * A plain lazy reference with no cascade, so the Empresa must already be persistent when this
     * Rps is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ENDERECO_WEB_SERV")
    private EnderecoWebServNFSe enderecoWebServ;

    /**
     * Short codes such as entradaSaida, exigibilidadeISS and status are stored exactly as set.
     * This class checks no allowed range for them.
     */
    private Short entradaSaida;

    private Short exigibilidadeISS;

    /**
     * Many Rps may reference one FaturaCte. The link is a bare key with no cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FATURA_CTE")
    private FaturaCte faturaCte;

    private Short gerarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_APURACAO_LOCACAO")
    private GrupoApuracaoLocacao grupoApuracaoLocacao;

    /**
     * Keeps date and time of day. dataEmissao is not filled from it automatically, so the two are
     * set independently.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaEmissao;

    private Short incentivoFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * A second Pessoa link beside destinatario, on its own ID_INTERMEDIARIO column; both may name
     * the same Pessoa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTERMEDIARIO")
    private com.touchcomp.basementor.model.vo.Pessoa intermediario;

    /**
     * isObra is a Short, not a boolean. codigoObra, artObra and tipoObraConstrucao are stored
     * whatever its value is.
     */
    private Short isObra;

    /**
     * Unidirectional one-to-many: the join column ID_RPS_ITEM_PROD_NFCTE_INF lies in the
     * ItemProdNFCTeInf table and is written from this side, so items need no back-reference.
     * cascade ALL saves and removes them with the Rps, and orphanRemoval deletes any item dropped
     * from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_RPS_ITEM_PROD_NFCTE_INF")
    private List<ItemProdNFCTeInf> itemProdNFCteInf = new ArrayList<>();

    /**
     * mappedBy = "rps" leaves the foreign key to ItemServicoRPSRPS. An item added to this list is
     * stored as linked only when its own rps field points to this Rps; adding it here alone does
     * not write the key.
     */
    @OneToMany(mappedBy = "rps", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemServicoRPSRPS> itensRps = new ArrayList<>();

    /**
     * Hibernate's SAVE_UPDATE cascade carries save and update to the LoteContabil but not delete,
     * so removing an Rps leaves its accounting batch in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    /**
     * No cascade: a LoteRps assigned here must already be persistent when this Rps is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_RPS")
    private LoteRps loteRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    /**
     * modeloRps, tipoRps and loteRps are independent keys, and the class enforces no agreement
     * among them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_RPS")
    private ModeloRPS modeloRps;

    private Short modoArredondamento;

    @Lob
    private String motivoCancelamento;

    /**
     * Stored as a String of up to 100 characters rather than a Short like the other flags, so
     * compare it as text.
     */
    @Column(length = 100)
    private String movimentaEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_BC_CREDITO")
    private NaturezaBCCredito naturezaBCCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_RPS")
    private NaturezaOperacaoRps naturezaOperacaoRps;

    /**
     * numero is what toString prints, but equals and hashCode use identificador. Two Rps with the
     * same numero and serie are still different entities.
     */
    private Long numero;

    /**
     * Kept apart from numero; this class sets neither from the other.
     */
    private Long numeroNFse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBS_DINAMICA")
    private ObjectObsDinamica obsDinamica;

    @Lob
    private String observacao;

    @Column(length = 100)
    private String parcelas;

    /**
     * Same ownership rule as itensRps: each PedidoRps must have its rps field set to this Rps, and
     * removing one from the list deletes its row.
     */
    @OneToMany(mappedBy = "rps", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PedidoRps> pedidos = new ArrayList<>();

    /**
     * percDescontoIncondicionado and valorDescontoIncondicionado are stored independently; nothing
     * here applies the percentage to valorServico.
     */
    private Double percDescontoIncondicionado;

    /**
     * planoContaCred and planoContaDeb are two separate keys to PlanoConta, so both may name the
     * same account.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CRED")
    private PlanoConta planoContaCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEB")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDeb;

    /**
     * PreRpsTransporte rows are owned through their rps field and are deleted from the database
     * once dropped from this list.
     */
    @OneToMany(mappedBy = "rps", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreRpsTransporte> preRpsTransporte = new ArrayList<>();

    private Double quantidadeTotalCarga;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIME_ESP_TRIBUTACAO")
    private RegimeEspecialTributacaoRPS regimeEspTributacao;

    /**
     * A Short code kept apart from regimeEspTributacao above, which references
     * RegimeEspecialTributacaoRPS. The two are not synchronized here.
     */
    private Short regimeEspecialRecol;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RELACIONAMENTO_PESSOA")
    private RelacionamentoPessoa relacionamentoPessoa;

    /**
     * Owned by a field spelled rPS in RepresentanteContratoComissao. mappedBy must match that name
     * exactly, so renaming it there means changing this string.
     */
    @OneToMany(mappedBy = "rPS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RepresentanteContratoComissao> representantes = new ArrayList<>();

    /**
     * The key ID_RPS_CALC_PREMIO_PROD_TRANSP lies in the RPS table. cascade ALL persists, merges
     * and removes the linked record with this Rps. Without orphanRemoval, setting the field to
     * null only clears the key and leaves the other row in place.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_RPS_CALC_PREMIO_PROD_TRANSP")
    private RpsCalcPremioProdTransp rpsCalcPremioProdTransp;

    /**
     * Same one-to-one pattern as rpsCalcPremioProdTransp, with the key in
     * ID_RPS_PAGTO_TRANSP_AGREGADO.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_RPS_PAGTO_TRANSP_AGREGADO")
    private RpsPagtoTranspAgregado rpsPagtoTranspAgregado;

    /**
     * Self-reference to another row of the RPS table with no cascade. The Rps named here is saved
     * on its own, and many Rps may point to the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS_SUBSTITUTO")
    private Rps rpsSubstituto;

    /**
     * Also cascaded in full, with the key in ID_RPS_TRANSPORTE_NFE; nulling the field does not
     * delete the RpsTransporteNFe row.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_RPS_TRANSPORTE_NFE")
    private RpsTransporteNFe rpsTransporteNfe;

    /**
     * serie, like numero, is plain data with no unique constraint declared in this mapping.
     */
    @Column(length = 100)
    private String serie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO_RPS")
    private ServicoRPS servicoRPS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_DOCUMENTO")
    private SituacaoDocumento situacaoDocumento;

    private Short status;

    /**
     * taxaTributacao* and valorTributacao* are stored side by side; no method here multiplies a
     * rate into its amount.
     */
    private Double taxaTributacaoFederal;

    private Double taxaTributacaoMunicipal;

    private Short tipoCofins;

    private Short tipoIss;

    private Short tipoObraConstrucao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO")
    private TipoOperacao tipoOperacao;

    private Short tipoPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_RPS")
    private TipoRps tipoRps;

    /**
     * Typed ReinfTipoServico although the field is named tipoServico; servicoRPS above is a
     * different reference.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SERVICO")
    private ReinfTipoServico tipoServico;

    /**
     * Titulo rows follow the Rps: they are saved with it, deleted with it, and deleted when taken
     * out of this list.
     */
    @OneToMany(mappedBy = "rps", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_TOM_PREST_RPS")
    private UnidadeFatTomPrestRPS unidadeTomPrestRPS;

    /**
     * One overall base beside the per-tax bc* fields; the class keeps no link between them.
     */
    private Double valorBaseCalculo;

    private Double valorCofins;

    private Double valorCofinsST;

    private Double valorContSoc;

    private Double valorDeducoes;

    private Double valorDescontoCondicionado;

    private Double valorDescontoIncondicionado;

    private Double valorInss;

    private Double valorIr;

    /**
     * valorIss and valorIssRetido are separate stored figures, and this class does not choose
     * between them.
     */
    private Double valorIss;

    private Double valorIssRetido;

    private Double valorLiquidoNfse;

    private Double valorOutros;

    private Double valorPis;

    private Double valorPisST;

    private Double valorServico;

    private Double valorTributacaoFederal;

    private Double valorTributacaoMunicipal;

    private Double valorUnitario;

    /**
     * Unlike the day-only dates above, dataCadastro keeps the time of day, and nothing in this
     * class sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as set, not recomputed here from valorServico, deductions or discounts.
     */
    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaContSoc() {
        return aliquotaContSoc;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaIr() {
        return aliquotaIr;
    }

    public void setAliquotaIr(Double aliquotaIr) {
        this.aliquotaIr = aliquotaIr;
    }

    public Double getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Double aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public ApuracaoLocacaoContrato getApuracaoContratoLocacao() {
        return apuracaoContratoLocacao;
    }

    public void setApuracaoContratoLocacao(ApuracaoLocacaoContrato apuracaoContratoLocacao) {
        this.apuracaoContratoLocacao = apuracaoContratoLocacao;
    }

    public String getArtObra() {
        return artObra;
    }

    public void setArtObra(String artObra) {
        this.artObra = artObra;
    }

    public Double getBcCofins() {
        return bcCofins;
    }

    public void setBcCofins(Double bcCofins) {
        this.bcCofins = bcCofins;
    }

    public Double getBcCsll() {
        return bcCsll;
    }

    public void setBcCsll(Double bcCsll) {
        this.bcCsll = bcCsll;
    }

    public Double getBcInss() {
        return bcInss;
    }

    public void setBcInss(Double bcInss) {
        this.bcInss = bcInss;
    }

    public Double getBcIr() {
        return bcIr;
    }

    public void setBcIr(Double bcIr) {
        this.bcIr = bcIr;
    }

    public Double getBcIss() {
        return bcIss;
    }

    public void setBcIss(Double bcIss) {
        this.bcIss = bcIss;
    }

    public Double getBcOutros() {
        return bcOutros;
    }

    public void setBcOutros(Double bcOutros) {
        this.bcOutros = bcOutros;
    }

    public Double getBcPis() {
        return bcPis;
    }

    public void setBcPis(Double bcPis) {
        this.bcPis = bcPis;
    }

    public CadastroNacionalObra getCadastroNacionalObra() {
        return cadastroNacionalObra;
    }

    public void setCadastroNacionalObra(CadastroNacionalObra cadastroNacionalObra) {
        this.cadastroNacionalObra = cadastroNacionalObra;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public ClassificacaoClientes getClassificacaoPessoas() {
        return classificacaoPessoas;
    }

    public void setClassificacaoPessoas(ClassificacaoClientes classificacaoPessoas) {
        this.classificacaoPessoas = classificacaoPessoas;
    }

    public Cnae getCnae() {
        return cnae;
    }

    public void setCnae(Cnae cnae) {
        this.cnae = cnae;
    }

    public String getCodigoControle() {
        return codigoControle;
    }

    public void setCodigoControle(String codigoControle) {
        this.codigoControle = codigoControle;
    }

    public String getCodigoObra() {
        return codigoObra;
    }

    public void setCodigoObra(String codigoObra) {
        this.codigoObra = codigoObra;
    }

    public String getCodigoTributacaoServ() {
        return codigoTributacaoServ;
    }

    public void setCodigoTributacaoServ(String codigoTributacaoServ) {
        this.codigoTributacaoServ = codigoTributacaoServ;
    }

    public String getCodigoVerificacao() {
        return codigoVerificacao;
    }

    public void setCodigoVerificacao(String codigoVerificacao) {
        this.codigoVerificacao = codigoVerificacao;
    }

    public Date getCompetencia() {
        return competencia;
    }

    public void setCompetencia(Date competencia) {
        this.competencia = competencia;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    /**
     * Returns the version the provider last wrote; null before the first insert.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Returns the value read back from a DATE column, which carries no time of day.
     */
    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataExecucaoServico() {
        return dataExecucaoServico;
    }

    public void setDataExecucaoServico(Date dataExecucaoServico) {
        this.dataExecucaoServico = dataExecucaoServico;
    }

    public String getDescricaoTributosRps() {
        return descricaoTributosRps;
    }

    public void setDescricaoTributosRps(String descricaoTributosRps) {
        this.descricaoTributosRps = descricaoTributosRps;
    }

    public Pessoa getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(Pessoa destinatario) {
        this.destinatario = destinatario;
    }

    public String getDiscriminacao() {
        return discriminacao;
    }

    public void setDiscriminacao(String discriminacao) {
        this.discriminacao = discriminacao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EnderecoWebServNFSe getEnderecoWebServ() {
        return enderecoWebServ;
    }

    public void setEnderecoWebServ(EnderecoWebServNFSe enderecoWebServ) {
        this.enderecoWebServ = enderecoWebServ;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Short getExigibilidadeISS() {
        return exigibilidadeISS;
    }

    public void setExigibilidadeISS(Short exigibilidadeISS) {
        this.exigibilidadeISS = exigibilidadeISS;
    }

    public FaturaCte getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(FaturaCte faturaCte) {
        this.faturaCte = faturaCte;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public GrupoApuracaoLocacao getGrupoApuracaoLocacao() {
        return grupoApuracaoLocacao;
    }

    public void setGrupoApuracaoLocacao(GrupoApuracaoLocacao grupoApuracaoLocacao) {
        this.grupoApuracaoLocacao = grupoApuracaoLocacao;
    }

    public Date getHoraEmissao() {
        return horaEmissao;
    }

    public void setHoraEmissao(Date horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public Short getIncentivoFiscal() {
        return incentivoFiscal;
    }

    public void setIncentivoFiscal(Short incentivoFiscal) {
        this.incentivoFiscal = incentivoFiscal;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getIntermediario() {
        return intermediario;
    }

    public void setIntermediario(com.touchcomp.basementor.model.vo.Pessoa intermediario) {
        this.intermediario = intermediario;
    }

    public Short getIsObra() {
        return isObra;
    }

    public void setIsObra(Short isObra) {
        this.isObra = isObra;
    }

    /**
     * Returns the live managed list, not a copy. Items added or removed through it are what the
     * cascade and orphanRemoval above act on at flush.
     */
    public List<ItemProdNFCTeInf> getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    /**
     * Replacing the list object on a managed Rps can make Hibernate reject the flush for an
     * orphan-removal collection. Clearing and refilling the list from the getter keeps the same
     * instance.
     */
    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    /**
     * Live list shared with callers. Changes through it reach the database only through the
     * cascade when this Rps is saved or flushed.
     */
    public List<ItemServicoRPSRPS> getItensRps() {
        return itensRps;
    }

    /**
     * Same list-replacement caveat as setItemProdNFCteInf. In addition, each item's rps field must
     * point to this Rps for the link to persist.
     */
    public void setItensRps(List<ItemServicoRPSRPS> itensRps) {
        this.itensRps = itensRps;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public LoteRps getLoteRps() {
        return loteRps;
    }

    public void setLoteRps(LoteRps loteRps) {
        this.loteRps = loteRps;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public ModeloRPS getModeloRps() {
        return modeloRps;
    }

    public void setModeloRps(ModeloRPS modeloRps) {
        this.modeloRps = modeloRps;
    }

    public Short getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getMovimentaEstoque() {
        return movimentaEstoque;
    }

    public void setMovimentaEstoque(String movimentaEstoque) {
        this.movimentaEstoque = movimentaEstoque;
    }

    public NaturezaBCCredito getNaturezaBCCredito() {
        return naturezaBCCredito;
    }

    public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
        this.naturezaBCCredito = naturezaBCCredito;
    }

    public NaturezaOperacaoRps getNaturezaOperacaoRps() {
        return naturezaOperacaoRps;
    }

    public void setNaturezaOperacaoRps(NaturezaOperacaoRps naturezaOperacaoRps) {
        this.naturezaOperacaoRps = naturezaOperacaoRps;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Long getNumeroNFse() {
        return numeroNFse;
    }

    public void setNumeroNFse(Long numeroNFse) {
        this.numeroNFse = numeroNFse;
    }

    public ObjectObsDinamica getObsDinamica() {
        return obsDinamica;
    }

    public void setObsDinamica(ObjectObsDinamica obsDinamica) {
        this.obsDinamica = obsDinamica;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public List<PedidoRps> getPedidos() {
        return pedidos;
    }

    /**
     * The list-replacement caveat of setItemProdNFCteInf applies here as well.
     */
    public void setPedidos(List<PedidoRps> pedidos) {
        this.pedidos = pedidos;
    }

    public Double getPercDescontoIncondicionado() {
        return percDescontoIncondicionado;
    }

    public void setPercDescontoIncondicionado(Double percDescontoIncondicionado) {
        this.percDescontoIncondicionado = percDescontoIncondicionado;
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

    public List<PreRpsTransporte> getPreRpsTransporte() {
        return preRpsTransporte;
    }

    /**
     * The list-replacement caveat of setItemProdNFCteInf applies here as well.
     */
    public void setPreRpsTransporte(List<PreRpsTransporte> preRpsTransporte) {
        this.preRpsTransporte = preRpsTransporte;
    }

    public Double getQuantidadeTotalCarga() {
        return quantidadeTotalCarga;
    }

    public void setQuantidadeTotalCarga(Double quantidadeTotalCarga) {
        this.quantidadeTotalCarga = quantidadeTotalCarga;
    }

    public RegimeEspecialTributacaoRPS getRegimeEspTributacao() {
        return regimeEspTributacao;
    }

    public void setRegimeEspTributacao(RegimeEspecialTributacaoRPS regimeEspTributacao) {
        this.regimeEspTributacao = regimeEspTributacao;
    }

    public Short getRegimeEspecialRecol() {
        return regimeEspecialRecol;
    }

    public void setRegimeEspecialRecol(Short regimeEspecialRecol) {
        this.regimeEspecialRecol = regimeEspecialRecol;
    }

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    public List<RepresentanteContratoComissao> getRepresentantes() {
        return representantes;
    }

    /**
     * The list-replacement caveat of setItemProdNFCteInf applies here as well.
     */
    public void setRepresentantes(List<RepresentanteContratoComissao> representantes) {
        this.representantes = representantes;
    }

    public RpsCalcPremioProdTransp getRpsCalcPremioProdTransp() {
        return rpsCalcPremioProdTransp;
    }

    public void setRpsCalcPremioProdTransp(RpsCalcPremioProdTransp rpsCalcPremioProdTransp) {
        this.rpsCalcPremioProdTransp = rpsCalcPremioProdTransp;
    }

    public RpsPagtoTranspAgregado getRpsPagtoTranspAgregado() {
        return rpsPagtoTranspAgregado;
    }

    public void setRpsPagtoTranspAgregado(RpsPagtoTranspAgregado rpsPagtoTranspAgregado) {
        this.rpsPagtoTranspAgregado = rpsPagtoTranspAgregado;
    }

    public Rps getRpsSubstituto() {
        return rpsSubstituto;
    }

    /**
     * Setting null only clears ID_RPS_SUBSTITUTO; the substitute Rps row is not touched.
     */
    public void setRpsSubstituto(Rps rpsSubstituto) {
        this.rpsSubstituto = rpsSubstituto;
    }

    public RpsTransporteNFe getRpsTransporteNfe() {
        return rpsTransporteNfe;
    }

    /**
     * A new RpsTransporteNFe set here is persisted with this Rps through the cascade; the previous
     * one stays in its table.
     */
    public void setRpsTransporteNfe(RpsTransporteNFe rpsTransporteNfe) {
        this.rpsTransporteNfe = rpsTransporteNfe;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public ServicoRPS getServicoRPS() {
        return servicoRPS;
    }

    public void setServicoRPS(ServicoRPS servicoRPS) {
        this.servicoRPS = servicoRPS;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    /**
     * Returns the raw Short; no named status codes are declared in this class.
     */
    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Double getTaxaTributacaoFederal() {
        return taxaTributacaoFederal;
    }

    public void setTaxaTributacaoFederal(Double taxaTributacaoFederal) {
        this.taxaTributacaoFederal = taxaTributacaoFederal;
    }

    public Double getTaxaTributacaoMunicipal() {
        return taxaTributacaoMunicipal;
    }

    public void setTaxaTributacaoMunicipal(Double taxaTributacaoMunicipal) {
        this.taxaTributacaoMunicipal = taxaTributacaoMunicipal;
    }

    public Short getTipoCofins() {
        return tipoCofins;
    }

    public void setTipoCofins(Short tipoCofins) {
        this.tipoCofins = tipoCofins;
    }

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public Short getTipoObraConstrucao() {
        return tipoObraConstrucao;
    }

    public void setTipoObraConstrucao(Short tipoObraConstrucao) {
        this.tipoObraConstrucao = tipoObraConstrucao;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public Short getTipoPis() {
        return tipoPis;
    }

    public void setTipoPis(Short tipoPis) {
        this.tipoPis = tipoPis;
    }

    public TipoRps getTipoRps() {
        return tipoRps;
    }

    public void setTipoRps(TipoRps tipoRps) {
        this.tipoRps = tipoRps;
    }

    public ReinfTipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(ReinfTipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    /**
     * Live list: removing a Titulo from it deletes that Titulo's row at flush because of
     * orphanRemoval.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public UnidadeFatTomPrestRPS getUnidadeTomPrestRPS() {
        return unidadeTomPrestRPS;
    }

    public void setUnidadeTomPrestRPS(UnidadeFatTomPrestRPS unidadeTomPrestRPS) {
        this.unidadeTomPrestRPS = unidadeTomPrestRPS;
    }

    /**
     * May return null, as every Double getter here returns the boxed value exactly as stored.
     */
    public Double getValorBaseCalculo() {
        return valorBaseCalculo;
    }

    public void setValorBaseCalculo(Double valorBaseCalculo) {
        this.valorBaseCalculo = valorBaseCalculo;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorCofinsST() {
        return valorCofinsST;
    }

    public void setValorCofinsST(Double valorCofinsST) {
        this.valorCofinsST = valorCofinsST;
    }

    public Double getValorContSoc() {
        return valorContSoc;
    }

    public void setValorContSoc(Double valorContSoc) {
        this.valorContSoc = valorContSoc;
    }

    public Double getValorDeducoes() {
        return valorDeducoes;
    }

    public void setValorDeducoes(Double valorDeducoes) {
        this.valorDeducoes = valorDeducoes;
    }

    public Double getValorDescontoCondicionado() {
        return valorDescontoCondicionado;
    }

    public void setValorDescontoCondicionado(Double valorDescontoCondicionado) {
        this.valorDescontoCondicionado = valorDescontoCondicionado;
    }

    public Double getValorDescontoIncondicionado() {
        return valorDescontoIncondicionado;
    }

    public void setValorDescontoIncondicionado(Double valorDescontoIncondicionado) {
        this.valorDescontoIncondicionado = valorDescontoIncondicionado;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorIr() {
        return valorIr;
    }

    public void setValorIr(Double valorIr) {
        this.valorIr = valorIr;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorIssRetido() {
        return valorIssRetido;
    }

    public void setValorIssRetido(Double valorIssRetido) {
        this.valorIssRetido = valorIssRetido;
    }

    public Double getValorLiquidoNfse() {
        return valorLiquidoNfse;
    }

    public void setValorLiquidoNfse(Double valorLiquidoNfse) {
        this.valorLiquidoNfse = valorLiquidoNfse;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorPisST() {
        return valorPisST;
    }

    public void setValorPisST(Double valorPisST) {
        this.valorPisST = valorPisST;
    }

    public Double getValorServico() {
        return valorServico;
    }

    public void setValorServico(Double valorServico) {
        this.valorServico = valorServico;
    }

    public Double getValorTributacaoFederal() {
        return valorTributacaoFederal;
    }

    public void setValorTributacaoFederal(Double valorTributacaoFederal) {
        this.valorTributacaoFederal = valorTributacaoFederal;
    }

    public Double getValorTributacaoMunicipal() {
        return valorTributacaoMunicipal;
    }

    public void setValorTributacaoMunicipal(Double valorTributacaoMunicipal) {
        this.valorTributacaoMunicipal = valorTributacaoMunicipal;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * The only way dataCadastro gets a value in this class; no lifecycle callback fills it.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identity by database id only: an unsaved Rps (null id) equals nothing but itself, even
        // another unsaved Rps with the same numero.
        if (!(obj instanceof Rps) || identificador == null) {
            return false;
        }
        // Reads the other id through its getter, so a lazy proxy of Rps, which passes instanceof,
        // answers with its id.
        return identificador.equals(((Rps) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, then the Long's hash. This is consistent with equals,
        // since equal instances share a non-null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows numero, not the id used by equals; String.valueOf prints "null" while numero is
        // unset.
        return String.valueOf(numero);
    }
}

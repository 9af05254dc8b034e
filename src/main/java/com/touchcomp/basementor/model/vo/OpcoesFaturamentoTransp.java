/*
 * Maps one row of table OPCOES_FATURAMENTO_TRANSP onto a JPA entity. Its fields are plain Short,
 * Integer, Double and String values, lazily fetched many-to-one links to other entities, and one
 * cascaded list of OpcoesFatTranspAutDownXML child rows. The class runs no logic of its own:
 * callers read and write values through the getters and setters, while the persistence provider
 * reads and writes the fields directly. equals, hashCode and toString rest on the
 * sequence-generated identificador, so an instance compares and hashes differently before and
 * after its first persist.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "OPCOES_FATURAMENTO_TRANSP")
public class OpcoesFaturamentoTransp implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws exactly one value from sequence
     * GEN_OPCOES_FATURAMENTO_TRANSP. The field stays null until the provider assigns it during
     * persist or, at the latest, at flush, and equals and hashCode below change behaviour at that
     * moment.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_FATURAMENTO_TRANSP")
    @SequenceGenerator(name = "GEN_OPCOES_FATURAMENTO_TRANSP", sequenceName = "GEN_OPCOES_FATURAMENTO_TRANSP", allocationSize = 1)
    @Column(name = "ID_OPCOES_FATURAMENTO_TRANSP")
    private Long identificador;

    private Double abatVrPercCompFrete;

    /**
     * The column name is fixed here and differs from the field name. The field can be renamed
     * without touching the schema, but this string must match the table exactly.
     */
    @Column(name = "ATUAL_DADOS_PESSO_PESSOA_TRANSP")
    private Double atualizarDadosPessoaPessoaTransp;

    /**
     * LAZY lets the provider defer loading the BusinessIntelligence row. The reference may be an
     * uninitialized proxy whose first use needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_DACTE")
    private BusinessIntelligence biDacte;

    /**
     * The join column name is used exactly as written, trailing underscore included, and has to
     * match the database column character for character.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA_AD_TRANSP_")
    private CarteiraCobranca carteiraCobrancaAdTranspAgregado;

    /**
     * length 100 bounds the column only for schema generation and validation. Nothing here
     * shortens a longer string, so it reaches the database as is.
     */
    @Column(name = "CARTE_COBRA_PGTO_TRANSP_AGREG", length = 100)
    private String carteiraCobrancaPgtoTranspAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @Column(name = "CENTRO_CUST_PAGTO_TRANS_AGREG", length = 100)
    private String centroCustPagtoTransAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO_AD_TRANS_AGREGA")
    private CentroCusto centroCustoAdTransAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPONENTE_FRETE_DIARIAS")
    private ComponenteFrete componenteFreteDiarias;

    @Column(length = 100)
    private Short criarAtualizarExpedidor;

    @Column(length = 100)
    private Short criarAtualizarRecebedor;

    /**
     * Double fields without an initializer are null on a new instance. Code that unboxes one to
     * double before it is set throws NullPointerException.
     */
    private Double criarPessoaImpCte;

    private Double criarPessoaTranspImpCte;

    private Double criarProdPredCteAuto;

    @Column(name = "CRIA_UNID_FAT_PES_TRANS_IMP_CTE")
    private Double criarUnidFatPesTranspImpCte;

    private Double editarCamposConjTransp;

    @Column(name = "ESCOLHER_UNIDADE_FATUR_DEST")
    private Double escolherUnidadeFaturamentoDest;

    @Column(length = 100)
    private Short exportarXmlCteNumeroCte;

    /**
     * Integer with no initializer, so it is null on a new instance, unlike opcaoRpsImpCte and
     * validarGeracaoTituloCte, which start at 0.
     */
    private Integer gerarBoletoFatura;

    /**
     * Initialized to 0 so that a newly constructed instance saves 0 rather than null. Loading a
     * row overwrites it with whatever the column holds, null included.
     */
    @Column(length = 100)
    private Short infCnpjTranspAgregDownXml = 0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBS_FATURAMENTO")
    private ObsFaturamento obsFaturamento;

    private Integer opcaoRpsImpCte = 0;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_OPCOES_FATURAMENTO_TRANSP")
    private List<OpcoesFatTranspAutDownXML> opcoesFatDownloadXMLCTe = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_RELAC_TRANSPORTE")
    private OpcoesRelacTransporte opcoesRelacTransporte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_AD_TRANS_AGREGAD")
    private PlanoConta planoContaAdTransAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL_AD_TRA")
    private PlanoContaGerencial planoContaGerencialAdTranspAgregado;

    @Column(name = "PLAN_CONT_GERE_PAGT_TRANS_AGREG", length = 100)
    private String planoContaGerencialPagtoTranspAgregado;

    private Short tipoAmbiente;

    private Integer tipoCteProdutividade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC_AD_TRANS_AGREGADO")
    private TipoDoc tipoDocAdTransAgregado;

    private Short tipoDocPagtoTranspAgregado;

    private Short tipoImpressao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO_CTE_IMP_CTE")
    private TipoOperacaoCte tipoOperacaoCteImpCTe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO_DIARIAS")
    private TipoOperacao tipoOperacaoDiarias;

    private Integer tipoRpsPgtoTransAgreg;

    /**
     * Starts at 0.0; it is the only Double field in this class with an initializer, so a new
     * instance saves 0.0 here and null in the other Double columns.
     */
    @Column(name = "USAR_TOMADOR_REMETENTE_DESTI")
    private Double usarTomadorRemetenteDestinatario = 0.0;

    private Short validarDocumentos;

    /**
     * Starts at 0 on a new instance, like opcaoRpsImpCte; a loaded row replaces it with the stored
     * column value.
     */
    private Integer validarGeracaoTituloCte = 0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_C_TE")
    private VersaoCTe versaoCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAbatVrPercCompFrete() {
        return abatVrPercCompFrete;
    }

    public void setAbatVrPercCompFrete(Double abatVrPercCompFrete) {
        this.abatVrPercCompFrete = abatVrPercCompFrete;
    }

    public Double getAtualizarDadosPessoaPessoaTransp() {
        return atualizarDadosPessoaPessoaTransp;
    }

    public void setAtualizarDadosPessoaPessoaTransp(Double atualizarDadosPessoaPessoaTransp) {
        this.atualizarDadosPessoaPessoaTransp = atualizarDadosPessoaPessoaTransp;
    }

    public BusinessIntelligence getBiDacte() {
        return biDacte;
    }

    public void setBiDacte(BusinessIntelligence biDacte) {
        this.biDacte = biDacte;
    }

    public CarteiraCobranca getCarteiraCobrancaAdTranspAgregado() {
        return carteiraCobrancaAdTranspAgregado;
    }

    public void setCarteiraCobrancaAdTranspAgregado(CarteiraCobranca carteiraCobrancaAdTranspAgregado) {
        this.carteiraCobrancaAdTranspAgregado = carteiraCobrancaAdTranspAgregado;
    }

    public String getCarteiraCobrancaPgtoTranspAgregado() {
        return carteiraCobrancaPgtoTranspAgregado;
    }

    public void setCarteiraCobrancaPgtoTranspAgregado(String carteiraCobrancaPgtoTranspAgregado) {
        this.carteiraCobrancaPgtoTranspAgregado = carteiraCobrancaPgtoTranspAgregado;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public String getCentroCustPagtoTransAgregado() {
        return centroCustPagtoTransAgregado;
    }

    public void setCentroCustPagtoTransAgregado(String centroCustPagtoTransAgregado) {
        this.centroCustPagtoTransAgregado = centroCustPagtoTransAgregado;
    }

    public CentroCusto getCentroCustoAdTransAgregado() {
        return centroCustoAdTransAgregado;
    }

    public void setCentroCustoAdTransAgregado(CentroCusto centroCustoAdTransAgregado) {
        this.centroCustoAdTransAgregado = centroCustoAdTransAgregado;
    }

    public ComponenteFrete getComponenteFreteDiarias() {
        return componenteFreteDiarias;
    }

    public void setComponenteFreteDiarias(ComponenteFrete componenteFreteDiarias) {
        this.componenteFreteDiarias = componenteFreteDiarias;
    }

    public Short getCriarAtualizarExpedidor() {
        return criarAtualizarExpedidor;
    }

    public void setCriarAtualizarExpedidor(Short criarAtualizarExpedidor) {
        this.criarAtualizarExpedidor = criarAtualizarExpedidor;
    }

    public Short getCriarAtualizarRecebedor() {
        return criarAtualizarRecebedor;
    }

    public void setCriarAtualizarRecebedor(Short criarAtualizarRecebedor) {
        this.criarAtualizarRecebedor = criarAtualizarRecebedor;
    }

    public Double getCriarPessoaImpCte() {
        return criarPessoaImpCte;
    }

    public void setCriarPessoaImpCte(Double criarPessoaImpCte) {
        this.criarPessoaImpCte = criarPessoaImpCte;
    }

    public Double getCriarPessoaTranspImpCte() {
        return criarPessoaTranspImpCte;
    }

    public void setCriarPessoaTranspImpCte(Double criarPessoaTranspImpCte) {
        this.criarPessoaTranspImpCte = criarPessoaTranspImpCte;
    }

    public Double getCriarProdPredCteAuto() {
        return criarProdPredCteAuto;
    }

    public void setCriarProdPredCteAuto(Double criarProdPredCteAuto) {
        this.criarProdPredCteAuto = criarProdPredCteAuto;
    }

    public Double getCriarUnidFatPesTranspImpCte() {
        return criarUnidFatPesTranspImpCte;
    }

    public void setCriarUnidFatPesTranspImpCte(Double criarUnidFatPesTranspImpCte) {
        this.criarUnidFatPesTranspImpCte = criarUnidFatPesTranspImpCte;
    }

    public Double getEditarCamposConjTransp() {
        return editarCamposConjTransp;
    }

    public void setEditarCamposConjTransp(Double editarCamposConjTransp) {
        this.editarCamposConjTransp = editarCamposConjTransp;
    }

    public Double getEscolherUnidadeFaturamentoDest() {
        return escolherUnidadeFaturamentoDest;
    }

    public void setEscolherUnidadeFaturamentoDest(Double escolherUnidadeFaturamentoDest) {
        this.escolherUnidadeFaturamentoDest = escolherUnidadeFaturamentoDest;
    }

    public Short getExportarXmlCteNumeroCte() {
        return exportarXmlCteNumeroCte;
    }

    public void setExportarXmlCteNumeroCte(Short exportarXmlCteNumeroCte) {
        this.exportarXmlCteNumeroCte = exportarXmlCteNumeroCte;
    }

    public Integer getGerarBoletoFatura() {
        return gerarBoletoFatura;
    }

    public void setGerarBoletoFatura(Integer gerarBoletoFatura) {
        this.gerarBoletoFatura = gerarBoletoFatura;
    }

    public Short getInfCnpjTranspAgregDownXml() {
        return infCnpjTranspAgregDownXml;
    }

    public void setInfCnpjTranspAgregDownXml(Short infCnpjTranspAgregDownXml) {
        this.infCnpjTranspAgregDownXml = infCnpjTranspAgregDownXml;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public Integer getOpcaoRpsImpCte() {
        return opcaoRpsImpCte;
    }

    public void setOpcaoRpsImpCte(Integer opcaoRpsImpCte) {
        this.opcaoRpsImpCte = opcaoRpsImpCte;
    }

    /**
     * Returns the list held by the entity, not a copy. Adding or removing elements through it
     * changes what the cascade and orphan removal act on at the next flush.
     */
    public List<OpcoesFatTranspAutDownXML> getOpcoesFatDownloadXMLCTe() {
        return opcoesFatDownloadXMLCTe;
    }

    /**
     * Stores the given reference without copying it. After a null argument,
     * getOpcoesFatDownloadXMLCTe() returns null and adding to it throws NullPointerException.
     */
    public void setOpcoesFatDownloadXMLCTe(List<OpcoesFatTranspAutDownXML> opcoesFatDownloadXMLCTe) {
        this.opcoesFatDownloadXMLCTe = opcoesFatDownloadXMLCTe;
    }

    public OpcoesRelacTransporte getOpcoesRelacTransporte() {
        return opcoesRelacTransporte;
    }

    public void setOpcoesRelacTransporte(OpcoesRelacTransporte opcoesRelacTransporte) {
        this.opcoesRelacTransporte = opcoesRelacTransporte;
    }

    public PlanoConta getPlanoContaAdTransAgregado() {
        return planoContaAdTransAgregado;
    }

    public void setPlanoContaAdTransAgregado(PlanoConta planoContaAdTransAgregado) {
        this.planoContaAdTransAgregado = planoContaAdTransAgregado;
    }

    public PlanoContaGerencial getPlanoContaGerencialAdTranspAgregado() {
        return planoContaGerencialAdTranspAgregado;
    }

    public void setPlanoContaGerencialAdTranspAgregado(PlanoContaGerencial planoContaGerencialAdTranspAgregado) {
        this.planoContaGerencialAdTranspAgregado = planoContaGerencialAdTranspAgregado;
    }

    public String getPlanoContaGerencialPagtoTranspAgregado() {
        return planoContaGerencialPagtoTranspAgregado;
    }

    public void setPlanoContaGerencialPagtoTranspAgregado(String planoContaGerencialPagtoTranspAgregado) {
        this.planoContaGerencialPagtoTranspAgregado = planoContaGerencialPagtoTranspAgregado;
    }

    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public Integer getTipoCteProdutividade() {
        return tipoCteProdutividade;
    }

    public void setTipoCteProdutividade(Integer tipoCteProdutividade) {
        this.tipoCteProdutividade = tipoCteProdutividade;
    }

    public TipoDoc getTipoDocAdTransAgregado() {
        return tipoDocAdTransAgregado;
    }

    public void setTipoDocAdTransAgregado(TipoDoc tipoDocAdTransAgregado) {
        this.tipoDocAdTransAgregado = tipoDocAdTransAgregado;
    }

    public Short getTipoDocPagtoTranspAgregado() {
        return tipoDocPagtoTranspAgregado;
    }

    public void setTipoDocPagtoTranspAgregado(Short tipoDocPagtoTranspAgregado) {
        this.tipoDocPagtoTranspAgregado = tipoDocPagtoTranspAgregado;
    }

    public Short getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(Short tipoImpressao) {
        this.tipoImpressao = tipoImpressao;
    }

    public TipoOperacaoCte getTipoOperacaoCteImpCTe() {
        return tipoOperacaoCteImpCTe;
    }

    public void setTipoOperacaoCteImpCTe(TipoOperacaoCte tipoOperacaoCteImpCTe) {
        this.tipoOperacaoCteImpCTe = tipoOperacaoCteImpCTe;
    }

    public TipoOperacao getTipoOperacaoDiarias() {
        return tipoOperacaoDiarias;
    }

    public void setTipoOperacaoDiarias(TipoOperacao tipoOperacaoDiarias) {
        this.tipoOperacaoDiarias = tipoOperacaoDiarias;
    }

    public Integer getTipoRpsPgtoTransAgreg() {
        return tipoRpsPgtoTransAgreg;
    }

    public void setTipoRpsPgtoTransAgreg(Integer tipoRpsPgtoTransAgreg) {
        this.tipoRpsPgtoTransAgreg = tipoRpsPgtoTransAgreg;
    }

    public Double getUsarTomadorRemetenteDestinatario() {
        return usarTomadorRemetenteDestinatario;
    }

    public void setUsarTomadorRemetenteDestinatario(Double usarTomadorRemetenteDestinatario) {
        this.usarTomadorRemetenteDestinatario = usarTomadorRemetenteDestinatario;
    }

    public Short getValidarDocumentos() {
        return validarDocumentos;
    }

    public void setValidarDocumentos(Short validarDocumentos) {
        this.validarDocumentos = validarDocumentos;
    }

    public Integer getValidarGeracaoTituloCte() {
        return validarGeracaoTituloCte;
    }

    public void setValidarGeracaoTituloCte(Integer validarGeracaoTituloCte) {
        this.validarGeracaoTituloCte = validarGeracaoTituloCte;
    }

    public VersaoCTe getVersaoCTe() {
        return versaoCTe;
    }

    public void setVersaoCTe(VersaoCTe versaoCTe) {
        this.versaoCTe = versaoCTe;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity always matches, and it is the only way an instance with a null identificador
        // can be equal to anything.
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types but accepts subclasses, such as provider
        // proxies. A null identificador on this side returns false before any comparison.
        if (!(obj instanceof OpcoesFaturamentoTransp) || identificador == null) {
            return false;
        }
        // The other side's id is read through its getter rather than its field, so a proxy can
        // supply it. For example, ids 7 and 7 give true, while 7 against an unsaved instance gives
        // false because Long.equals(null) is false.
        return identificador.equals(((OpcoesFaturamentoTransp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so every unsaved instance hashes to 0 and the
        // hash changes once an id is assigned. An instance put in a HashSet before persisting is
        // then not found by the same lookup afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, which gives the text "null" for an instance not yet persisted.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like the other links: a lazily fetched many-to-one
     * whose foreign key column is ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}

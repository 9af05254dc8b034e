/*
 * Maps the PRODUTO table. It holds nullable scalar values (rates, dimensions, quantities, Short
 * flags and codes), lazy many-to-one links to reference entities, and child collections that are
 * saved and deleted together with the product. Most child lists are mapped by a produto field on
 * the child, so the child row writes the foreign key. caracteristicasProdutos is the one list
 * whose ID_PRODUTO column is written from this side. Apart from accessors, the only logic is
 * equality and hashing on identificador and a toString that returns nome.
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

@Entity
@Table(name = "PRODUTO")
public class Produto implements InterfaceVO, Serializable {

    /**
     * The key comes from the GEN_PRODUTO sequence with allocationSize 1, so each persisted product
     * draws one sequence value at insert. It is null until then, and equals and hashCode depend on
     * that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO")
    @SequenceGenerator(name = "GEN_PRODUTO", sequenceName = "GEN_PRODUTO", allocationSize = 1)
    @Column(name = "ID_PRODUTO")
    private Long identificador;

    private Double aliqImpEstimadaEst;

    private Double aliqImpEstimadaFed;

    private Double aliqImpEstimadaMun;

    private Double aliquotaCide;

    private Double aliquotaCofins;

    private Double aliquotaCofinsQtde;

    private Double aliquotaContSoc;

    private Double aliquotaFunrural;

    private Double aliquotaIcms;

    private Double aliquotaImportacao;

    private Double aliquotaInss;

    private Double aliquotaIpi;

    private Double aliquotaIrrf;

    private Double aliquotaIss;

    private Double aliquotaLei10833;

    private Double aliquotaOutros;

    private Double aliquotaPis;

    private Double aliquotaPisQtde;

    private Double altura;

    /**
     * ativo and the other Short fields get no default in this class, so a new Produto holds null
     * for them, not 0. Unboxing has the same null risk as the Double fields.
     */
    private Short ativo;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PRODUTO")
    private List<CaracteristicaProduto> caracteristicasProdutos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSE_ENQ_IPI")
    private ClasseEnquadramentoIPI classeEnqIpi;

    /**
     * length 100 shapes the column definition only. The setter does no check, so a longer string
     * goes to the database unchanged.
     */
    @Column(length = 100)
    private String codSincronizacao;

    @Column(length = 100)
    private String codigoAuxiliar;

    /**
     * mappedBy makes CodigoBarras.produto the owner of the foreign key. A code added to this list
     * is stored with the link only when its produto also points at this product. cascade ALL and
     * orphanRemoval tie the codes' lifecycle to the product and to this list.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CodigoBarras> codigoBarras = new ArrayList<>();

    private Double comprimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIG_GERAR_LOTE_AUTO")
    private ConfiGerarLoteAutoProd configGerarLoteAuto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVERSOR_EXPRE_DINAMICO")
    private ConversorExpressoesDinamico conversorExpressoesDinamico;

    @Column(length = 100)
    private Short emitirReceitaAgro;

    /**
     * Lazy link to the owning Empresa through ID_EMPRESA. Reading it outside an open persistence
     * context may not be able to load it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Integer entradaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESPECIE")
    private Especie especie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FABRICANTE")
    private Fabricante fabricante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GENERO")
    private Genero genero;

    private Short gerarLoteFabricacaoBloqueado;

    /**
     * Same ownership rule as codigoBarras. Each ProdutoGrade must point back through its produto
     * field for its row to carry the link, and removing one from this list deletes it.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProdutoGrade> gradesProduto = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PRODUTOS")
    private GrupoProdutos grupoProdutos;

    /**
     * A Boolean stored in column ID_PRODUTO_2, a different column from the ID_PRODUTO key. The
     * getter returns Boolean, so it can be null as well as true or false.
     */
    @Column(name = "ID_PRODUTO_2")
    private Boolean idProduto;

    private Short ipiTributadoQuantidade;

    /**
     * The rows are owned through ItemUnidadeMedida.produto. Clearing this list deletes every one
     * of them at the next flush because of orphanRemoval.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemUnidadeMedida> itemUnidadeMedida = new ArrayList<>();

    private Double largura;

    private Short liberarConferenciaManual;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCALIZACAO")
    private Localizacao localizacao;

    private Short loteUnico;

    @Column(length = 100)
    private String materialUtilizado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    /**
     * length 250 for nome and nomeAuxiliar is a column setting only. nome is also what toString
     * returns.
     */
    @Column(length = 250)
    private String nome;

    @Column(length = 250)
    private String nomeAuxiliar;

    @Lob
    private String observacao;

    private Double percRedBCINSS;

    private Double percRedFunrural;

    private Double percRedOutros;

    private Double percRedSestSenat;

    private Double percSestSenat;

    private Double pesoEmbalagem;

    private Double pesoUnitario;

    private Short pisCofinsTributadoQuantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * The explicit column name PONTO_RESUPRIMENTO_EST differs from the field name. Native SQL must
     * use the column name, while JPQL uses pontoRessupEstoque.
     */
    @Column(name = "PONTO_RESUPRIMENTO_EST")
    private Double pontoRessupEstoque;

    /**
     * Its foreign key ID_PRODUTO_TIPO_COMPRA sits in PRODUTO. cascade ALL saves a new
     * ProdutoTipoCompra together with the product. With no orphanRemoval, replacing or clearing
     * this reference does not delete the former row.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_PRODUTO_TIPO_COMPRA")
    private ProdutoTipoCompra produtoTipoCompra;

    /**
     * qtdMax, qtdMin and qtdVolume accept any value through their setters, including null and
     * negatives. This class does not compare them with each other.
     */
    private Double qtdMax;

    private Double qtdMin;

    private Double qtdVolume;

    private Short qtdeNaoFracionada;

    private Double reducaoBaseCalcIcms;

    @Column(length = 100)
    private String registroMapa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_ESPECIE")
    private SubEspecie subEspecie;

    /**
     * The field and its accessors use the spelling tipoIemSped, so JPQL paths and property binders
     * must use that exact name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ITEM_SPED")
    private TipoItemSped tipoIemSped;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_MEDICAMENTO")
    private TipoMedicamento tipoMedicamento;

    private Short tipoProduto;

    /**
     * Owned through TributacaoItemProduto.produto, with the same cascade and orphan rules as the
     * other mappedBy lists.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TributacaoItemProduto> tributacaoItemProd = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

    private Double volume;

    private Short codProvServicoRec;

    @Column(length = 100)
    private String codigoMapa;

    /**
     * Self-reference to another PRODUTO row through ID_CURRENT_OBJECT. Being lazy, it loads that
     * second product only when it is read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CURRENT_OBJECT")
    private Produto currentObject;

    /**
     * TIMESTAMP keeps both date and time of day. Nothing in this class fills it, so it stays null
     * unless a caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PRODUTOS")
    private ClassificacaoProdutos classificacaoProdutos;

    @Column(length = 100)
    private String nbm;

    private Short produtoSobEncomenda;

    private Short tipoConferencia;

    private Double vlrCompra;

    /**
     * produtosKitExpedicao, aliquotasInternas and aliquotasEstaduaisCST follow one pattern. The
     * child's produto field owns the key, cascade ALL saves and deletes with the product, and
     * orphanRemoval deletes entries taken out of the list.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProdutoKitExpedicao> produtosKitExpedicao = new ArrayList<>();

    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProdutoAliquotaInterna> aliquotasInternas = new ArrayList<>();

    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProdutoAliquotaEstadualCST> aliquotasEstaduaisCST = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliqImpEstimadaEst() {
        return aliqImpEstimadaEst;
    }

    public void setAliqImpEstimadaEst(Double aliqImpEstimadaEst) {
        this.aliqImpEstimadaEst = aliqImpEstimadaEst;
    }

    public Double getAliqImpEstimadaFed() {
        return aliqImpEstimadaFed;
    }

    public void setAliqImpEstimadaFed(Double aliqImpEstimadaFed) {
        this.aliqImpEstimadaFed = aliqImpEstimadaFed;
    }

    public Double getAliqImpEstimadaMun() {
        return aliqImpEstimadaMun;
    }

    public void setAliqImpEstimadaMun(Double aliqImpEstimadaMun) {
        this.aliqImpEstimadaMun = aliqImpEstimadaMun;
    }

    public Double getAliquotaCide() {
        return aliquotaCide;
    }

    public void setAliquotaCide(Double aliquotaCide) {
        this.aliquotaCide = aliquotaCide;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaCofinsQtde() {
        return aliquotaCofinsQtde;
    }

    public void setAliquotaCofinsQtde(Double aliquotaCofinsQtde) {
        this.aliquotaCofinsQtde = aliquotaCofinsQtde;
    }

    public Double getAliquotaContSoc() {
        return aliquotaContSoc;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public Double getAliquotaFunrural() {
        return aliquotaFunrural;
    }

    public void setAliquotaFunrural(Double aliquotaFunrural) {
        this.aliquotaFunrural = aliquotaFunrural;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaImportacao() {
        return aliquotaImportacao;
    }

    public void setAliquotaImportacao(Double aliquotaImportacao) {
        this.aliquotaImportacao = aliquotaImportacao;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Double aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Double getAliquotaLei10833() {
        return aliquotaLei10833;
    }

    public void setAliquotaLei10833(Double aliquotaLei10833) {
        this.aliquotaLei10833 = aliquotaLei10833;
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

    public Double getAliquotaPisQtde() {
        return aliquotaPisQtde;
    }

    public void setAliquotaPisQtde(Double aliquotaPisQtde) {
        this.aliquotaPisQtde = aliquotaPisQtde;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Returns the live list, not a copy. Adding or removing through it changes what is stored at
     * the next flush.
     */
    public List<CaracteristicaProduto> getCaracteristicasProdutos() {
        return caracteristicasProdutos;
    }

    /**
     * Replaces the list reference itself. Passing null makes getCaracteristicasProdutos return
     * null, where a new instance would return an empty list.
     */
    public void setCaracteristicasProdutos(List<CaracteristicaProduto> caracteristicasProdutos) {
        this.caracteristicasProdutos = caracteristicasProdutos;
    }

    public ClasseEnquadramentoIPI getClasseEnqIpi() {
        return classeEnqIpi;
    }

    public void setClasseEnqIpi(ClasseEnquadramentoIPI classeEnqIpi) {
        this.classeEnqIpi = classeEnqIpi;
    }

    public String getCodSincronizacao() {
        return codSincronizacao;
    }

    public void setCodSincronizacao(String codSincronizacao) {
        this.codSincronizacao = codSincronizacao;
    }

    public String getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(String codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    /**
     * Live list: callers adding a CodigoBarras here still need to set that code's produto for the
     * link to be stored.
     */
    public List<CodigoBarras> getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(List<CodigoBarras> codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public ConfiGerarLoteAutoProd getConfigGerarLoteAuto() {
        return configGerarLoteAuto;
    }

    public void setConfigGerarLoteAuto(ConfiGerarLoteAutoProd configGerarLoteAuto) {
        this.configGerarLoteAuto = configGerarLoteAuto;
    }

    public ConversorExpressoesDinamico getConversorExpressoesDinamico() {
        return conversorExpressoesDinamico;
    }

    public void setConversorExpressoesDinamico(ConversorExpressoesDinamico conversorExpressoesDinamico) {
        this.conversorExpressoesDinamico = conversorExpressoesDinamico;
    }

    public Short getEmitirReceitaAgro() {
        return emitirReceitaAgro;
    }

    public void setEmitirReceitaAgro(Short emitirReceitaAgro) {
        this.emitirReceitaAgro = emitirReceitaAgro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Integer entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    public Genero getGenero() {
        return genero;
    }

    public void setGenero(Genero genero) {
        this.genero = genero;
    }

    public Short getGerarLoteFabricacaoBloqueado() {
        return gerarLoteFabricacaoBloqueado;
    }

    public void setGerarLoteFabricacaoBloqueado(Short gerarLoteFabricacaoBloqueado) {
        this.gerarLoteFabricacaoBloqueado = gerarLoteFabricacaoBloqueado;
    }

    /**
     * Live list of grades. The same ownership rule as in the field comment applies to entries
     * added through it.
     */
    public List<ProdutoGrade> getGradesProduto() {
        return gradesProduto;
    }

    public void setGradesProduto(List<ProdutoGrade> gradesProduto) {
        this.gradesProduto = gradesProduto;
    }

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    /**
     * Returns the Boolean wrapper. A test such as if (getIdProduto()) throws NullPointerException
     * when the value is null.
     */
    public Boolean getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Boolean idProduto) {
        this.idProduto = idProduto;
    }

    public Short getIpiTributadoQuantidade() {
        return ipiTributadoQuantidade;
    }

    public void setIpiTributadoQuantidade(Short ipiTributadoQuantidade) {
        this.ipiTributadoQuantidade = ipiTributadoQuantidade;
    }

    public List<ItemUnidadeMedida> getItemUnidadeMedida() {
        return itemUnidadeMedida;
    }

    public void setItemUnidadeMedida(List<ItemUnidadeMedida> itemUnidadeMedida) {
        this.itemUnidadeMedida = itemUnidadeMedida;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Short getLiberarConferenciaManual() {
        return liberarConferenciaManual;
    }

    public void setLiberarConferenciaManual(Short liberarConferenciaManual) {
        this.liberarConferenciaManual = liberarConferenciaManual;
    }

    public Localizacao getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(Localizacao localizacao) {
        this.localizacao = localizacao;
    }

    public Short getLoteUnico() {
        return loteUnico;
    }

    public void setLoteUnico(Short loteUnico) {
        this.loteUnico = loteUnico;
    }

    public String getMaterialUtilizado() {
        return materialUtilizado;
    }

    public void setMaterialUtilizado(String materialUtilizado) {
        this.materialUtilizado = materialUtilizado;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeAuxiliar() {
        return nomeAuxiliar;
    }

    public void setNomeAuxiliar(String nomeAuxiliar) {
        this.nomeAuxiliar = nomeAuxiliar;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercRedBCINSS() {
        return percRedBCINSS;
    }

    public void setPercRedBCINSS(Double percRedBCINSS) {
        this.percRedBCINSS = percRedBCINSS;
    }

    public Double getPercRedFunrural() {
        return percRedFunrural;
    }

    public void setPercRedFunrural(Double percRedFunrural) {
        this.percRedFunrural = percRedFunrural;
    }

    public Double getPercRedOutros() {
        return percRedOutros;
    }

    public void setPercRedOutros(Double percRedOutros) {
        this.percRedOutros = percRedOutros;
    }

    public Double getPercRedSestSenat() {
        return percRedSestSenat;
    }

    public void setPercRedSestSenat(Double percRedSestSenat) {
        this.percRedSestSenat = percRedSestSenat;
    }

    public Double getPercSestSenat() {
        return percSestSenat;
    }

    public void setPercSestSenat(Double percSestSenat) {
        this.percSestSenat = percSestSenat;
    }

    public Double getPesoEmbalagem() {
        return pesoEmbalagem;
    }

    public void setPesoEmbalagem(Double pesoEmbalagem) {
        this.pesoEmbalagem = pesoEmbalagem;
    }

    public Double getPesoUnitario() {
        return pesoUnitario;
    }

    public void setPesoUnitario(Double pesoUnitario) {
        this.pesoUnitario = pesoUnitario;
    }

    public Short getPisCofinsTributadoQuantidade() {
        return pisCofinsTributadoQuantidade;
    }

    public void setPisCofinsTributadoQuantidade(Short pisCofinsTributadoQuantidade) {
        this.pisCofinsTributadoQuantidade = pisCofinsTributadoQuantidade;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Double getPontoRessupEstoque() {
        return pontoRessupEstoque;
    }

    public void setPontoRessupEstoque(Double pontoRessupEstoque) {
        this.pontoRessupEstoque = pontoRessupEstoque;
    }

    public ProdutoTipoCompra getProdutoTipoCompra() {
        return produtoTipoCompra;
    }

    public void setProdutoTipoCompra(ProdutoTipoCompra produtoTipoCompra) {
        this.produtoTipoCompra = produtoTipoCompra;
    }

    public Double getQtdMax() {
        return qtdMax;
    }

    public void setQtdMax(Double qtdMax) {
        this.qtdMax = qtdMax;
    }

    public Double getQtdMin() {
        return qtdMin;
    }

    public void setQtdMin(Double qtdMin) {
        this.qtdMin = qtdMin;
    }

    public Double getQtdVolume() {
        return qtdVolume;
    }

    public void setQtdVolume(Double qtdVolume) {
        this.qtdVolume = qtdVolume;
    }

    public Short getQtdeNaoFracionada() {
        return qtdeNaoFracionada;
    }

    public void setQtdeNaoFracionada(Short qtdeNaoFracionada) {
        this.qtdeNaoFracionada = qtdeNaoFracionada;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public String getRegistroMapa() {
        return registroMapa;
    }

    public void setRegistroMapa(String registroMapa) {
        this.registroMapa = registroMapa;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public TipoItemSped getTipoIemSped() {
        return tipoIemSped;
    }

    public void setTipoIemSped(TipoItemSped tipoIemSped) {
        this.tipoIemSped = tipoIemSped;
    }

    public TipoMedicamento getTipoMedicamento() {
        return tipoMedicamento;
    }

    public void setTipoMedicamento(TipoMedicamento tipoMedicamento) {
        this.tipoMedicamento = tipoMedicamento;
    }

    public Short getTipoProduto() {
        return tipoProduto;
    }

    public void setTipoProduto(Short tipoProduto) {
        this.tipoProduto = tipoProduto;
    }

    /**
     * Live list: removing an entry here deletes its row at flush through orphanRemoval.
     */
    public List<TributacaoItemProduto> getTributacaoItemProd() {
        return tributacaoItemProd;
    }

    public void setTributacaoItemProd(List<TributacaoItemProduto> tributacaoItemProd) {
        this.tributacaoItemProd = tributacaoItemProd;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Short getCodProvServicoRec() {
        return codProvServicoRec;
    }

    public void setCodProvServicoRec(Short codProvServicoRec) {
        this.codProvServicoRec = codProvServicoRec;
    }

    public String getCodigoMapa() {
        return codigoMapa;
    }

    public void setCodigoMapa(String codigoMapa) {
        this.codigoMapa = codigoMapa;
    }

    /**
     * Can return a lazy reference whose fields load only when first read. It can also return null
     * when no ID_CURRENT_OBJECT is set.
     */
    public Produto getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(Produto currentObject) {
        this.currentObject = currentObject;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * Stores the given Date object itself. Later changes to that object through setTime change
     * this product's dataCadastro too.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ClassificacaoProdutos getClassificacaoProdutos() {
        return classificacaoProdutos;
    }

    public void setClassificacaoProdutos(ClassificacaoProdutos classificacaoProdutos) {
        this.classificacaoProdutos = classificacaoProdutos;
    }

    public String getNbm() {
        return nbm;
    }

    public void setNbm(String nbm) {
        this.nbm = nbm;
    }

    public Short getProdutoSobEncomenda() {
        return produtoSobEncomenda;
    }

    public void setProdutoSobEncomenda(Short produtoSobEncomenda) {
        this.produtoSobEncomenda = produtoSobEncomenda;
    }

    public Short getTipoConferencia() {
        return tipoConferencia;
    }

    public void setTipoConferencia(Short tipoConferencia) {
        this.tipoConferencia = tipoConferencia;
    }

    public Double getVlrCompra() {
        return vlrCompra;
    }

    public void setVlrCompra(Double vlrCompra) {
        this.vlrCompra = vlrCompra;
    }

    /**
     * Live list of ProdutoKitExpedicao children. An entry added without its produto set is saved
     * without the link.
     */
    public List<ProdutoKitExpedicao> getProdutosKitExpedicao() {
        return produtosKitExpedicao;
    }

    public void setProdutosKitExpedicao(List<ProdutoKitExpedicao> produtosKitExpedicao) {
        this.produtosKitExpedicao = produtosKitExpedicao;
    }

    public List<ProdutoAliquotaInterna> getAliquotasInternas() {
        return aliquotasInternas;
    }

    public void setAliquotasInternas(List<ProdutoAliquotaInterna> aliquotasInternas) {
        this.aliquotasInternas = aliquotasInternas;
    }

    public List<ProdutoAliquotaEstadualCST> getAliquotasEstaduaisCST() {
        return aliquotasEstaduaisCST;
    }

    public void setAliquotasEstaduaisCST(List<ProdutoAliquotaEstadualCST> aliquotasEstaduaisCST) {
        this.aliquotasEstaduaisCST = aliquotasEstaduaisCST;
    }

    /**
     * Identity is the database key alone. Two Produto objects with the same identificador are
     * equal even if every other field differs, and a product not yet persisted equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses of Produto. The other object's id is read through its
        // getter, not its field, so a subclass that supplies the id through getIdentificador still
        // compares correctly.
        if (!(obj instanceof Produto) || identificador == null) {
            return false;
        }
        return identificador.equals(((Produto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long's hash once it is set. For example, a
        // new product placed in a HashSet is filed under 0, and after persist assigns id 7 it
        // hashes to 7, so contains no longer finds it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome unchanged, so the result is null, not the text "null", when no name is set.
        // This differs from the String.valueOf form used by the location classes.
        return nome;
    }
}

/*
 * Maps one EMPRESA_DADOS row as a JPA entity holding a company's settings: flags stored as Short
 * codes, registrations and colors as text, two image blobs, and lazy links to tax, classification,
 * price-table, group and person records. It is the inverse side of the one-to-one from Empresa, so
 * Empresa's ID_EMPRESA_DADOS column holds the link, and the empresa field here is only read back
 * from it. The two Proxy links cascade every operation, while the other links must refer to
 * records already saved. Equality and hashing depend on the id alone.
 */
package com.touchcomp.basementor.model.vo;

import javax.persistence.OneToOne;
import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * Settings of a company, such as its time zone.
 */
@Entity
@Table(name = "EMPRESA_DADOS")
public class EmpresaDados implements InterfaceVO, Serializable {

    /**
     * The annotations on fields make the provider read and write fields directly, so it does not
     * call the getters and setters below. allocationSize = 1 takes one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMPRESA_DADOS")
    @SequenceGenerator(name = "GEN_EMPRESA_DADOS", sequenceName = "GEN_EMPRESA_DADOS", allocationSize = 1)
    @Column(name = "ID_EMPRESA_DADOS")
    private Long identificador;

    private Short tipoFusoHorario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUSO_HORARIO")
    private FusoHorario fusoHorario;

    /**
     * Double stores a binary floating-point value, so a rate such as 0.1 is not held exactly. Null
     * means no value rather than zero.
     */
    private Double aliquotaICMSSimples;

    /**
     * This and the other Short flags use the wrapper type, so they can be null. Unboxing a null
     * into a short throws NullPointerException, so readers must check for null first.
     */
    private Short ativo;

    private Short bloquearProdutoSemNcm;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_RESULTADO_CONT_FIN")
    private CentroResultadoContFin centroResultadoContFin;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_INDUSTRIA")
    private ClassificacaoIndustria classificacaoIndustria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CNAE")
    private CNAE cnae;

    @Column(length = 100)
    private String codigoEmpresa;

    @Column(length = 100)
    private String corBackground;

    @Column(length = 100)
    private String corForeground;

    /**
     * Used as the optimistic-lock stamp. When a detached copy is merged, its stamp is compared
     * with the stored one, and an older stamp makes the update fail.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time. Nothing here fills it, so it stays null unless a caller sets
     * it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short excluirBIInativar;

    private Short filtrarProdutosModeloFiscal;

    /**
     * Reuses Pessoa in a separate role through its own join column, so it can differ from any
     * other Pessoa linked to the company.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR_FOLHA_PAGAMENTO")
    private Pessoa fornecedorFolhaPagamento;

    /**
     * Lazy and not cascaded, so the GrupoEmpresa must already exist when this record is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    private Short incentivadorCultural;

    private Short indicadorApuracaoIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INDICADOR_ATIVIDADE")
    private IndicadorAtividade indicadorAtividade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INDICADOR_NATUREZA_JURIDICA")
    private IndicadorNaturezaPessoaJuridica indicadorNaturezaJuridica;

    /**
     * These registration fields are plain strings of up to 100 characters in generated schemas. No
     * format is checked in this class.
     */
    @Column(length = 100)
    private String inscANTT;

    @Column(length = 100)
    private String inscBancoCentral;

    @Column(length = 100)
    private String inscCVM;

    @Column(length = 100)
    private String inscJuntaComercial;

    @Column(length = 100)
    private String inscSusep;

    @Column(length = 100)
    private String keyAPIGoogle;

    private Short lancarCtoCustoEntrada;

    @Lob
    private byte[] logoBoleto;

    @Lob
    private byte[] logoRelatorios;

    private Short matriz;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERFIL_SPED_FISCAL")
    private PerfilSpedFiscal perfilSpedFiscal;

    private Short permitirAlterarNCM;

    /**
     * Cascade ALL on this many-to-one means a new Proxy set here is saved together with this
     * record, and it is removed when this record is removed.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_PROXY_EMAIL")
    private Proxy proxyEmail;

    /**
     * Has the same cascade as proxyEmail. The two fields may point to distinct Proxy rows or to
     * the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_PROXY_HTTP")
    private com.touchcomp.basementor.model.vo.Proxy proxyHTTP;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIME_TRIBUTARIO")
    private RegimeTributario regimeTributario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_BASE")
    private TabelaPrecoBase tabelaPrecoBase;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EMPRESA")
    private TipoEmpresa tipoEmpresa;

    private Short utilizarTabPrecoEntProdutos;

    /**
     * This is the inverse side: mappedBy names Empresa.empresaDados as the owner. To link the two
     * records, set that field on the Empresa, because a value set only here is not stored.
     */
    @OneToOne(mappedBy = "empresaDados", fetch = FetchType.LAZY)
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoFusoHorario() {
        return tipoFusoHorario;
    }

    public void setTipoFusoHorario(Short tipoFusoHorario) {
        this.tipoFusoHorario = tipoFusoHorario;
    }

    public FusoHorario getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(FusoHorario fusoHorario) {
        this.fusoHorario = fusoHorario;
    }

    public Double getAliquotaICMSSimples() {
        return aliquotaICMSSimples;
    }

    public void setAliquotaICMSSimples(Double aliquotaICMSSimples) {
        this.aliquotaICMSSimples = aliquotaICMSSimples;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getBloquearProdutoSemNcm() {
        return bloquearProdutoSemNcm;
    }

    public void setBloquearProdutoSemNcm(Short bloquearProdutoSemNcm) {
        this.bloquearProdutoSemNcm = bloquearProdutoSemNcm;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
    }

    public ClassificacaoIndustria getClassificacaoIndustria() {
        return classificacaoIndustria;
    }

    public void setClassificacaoIndustria(ClassificacaoIndustria classificacaoIndustria) {
        this.classificacaoIndustria = classificacaoIndustria;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public String getCodigoEmpresa() {
        return codigoEmpresa;
    }

    public void setCodigoEmpresa(String codigoEmpresa) {
        this.codigoEmpresa = codigoEmpresa;
    }

    public String getCorBackground() {
        return corBackground;
    }

    public void setCorBackground(String corBackground) {
        this.corBackground = corBackground;
    }

    public String getCorForeground() {
        return corForeground;
    }

    public void setCorForeground(String corForeground) {
        this.corForeground = corForeground;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getExcluirBIInativar() {
        return excluirBIInativar;
    }

    public void setExcluirBIInativar(Short excluirBIInativar) {
        this.excluirBIInativar = excluirBIInativar;
    }

    public Short getFiltrarProdutosModeloFiscal() {
        return filtrarProdutosModeloFiscal;
    }

    public void setFiltrarProdutosModeloFiscal(Short filtrarProdutosModeloFiscal) {
        this.filtrarProdutosModeloFiscal = filtrarProdutosModeloFiscal;
    }

    public Pessoa getFornecedorFolhaPagamento() {
        return fornecedorFolhaPagamento;
    }

    public void setFornecedorFolhaPagamento(Pessoa fornecedorFolhaPagamento) {
        this.fornecedorFolhaPagamento = fornecedorFolhaPagamento;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Short getIncentivadorCultural() {
        return incentivadorCultural;
    }

    public void setIncentivadorCultural(Short incentivadorCultural) {
        this.incentivadorCultural = incentivadorCultural;
    }

    public Short getIndicadorApuracaoIpi() {
        return indicadorApuracaoIpi;
    }

    public void setIndicadorApuracaoIpi(Short indicadorApuracaoIpi) {
        this.indicadorApuracaoIpi = indicadorApuracaoIpi;
    }

    public IndicadorAtividade getIndicadorAtividade() {
        return indicadorAtividade;
    }

    public void setIndicadorAtividade(IndicadorAtividade indicadorAtividade) {
        this.indicadorAtividade = indicadorAtividade;
    }

    public IndicadorNaturezaPessoaJuridica getIndicadorNaturezaJuridica() {
        return indicadorNaturezaJuridica;
    }

    public void setIndicadorNaturezaJuridica(IndicadorNaturezaPessoaJuridica indicadorNaturezaJuridica) {
        this.indicadorNaturezaJuridica = indicadorNaturezaJuridica;
    }

    public String getInscANTT() {
        return inscANTT;
    }

    public void setInscANTT(String inscANTT) {
        this.inscANTT = inscANTT;
    }

    public String getInscBancoCentral() {
        return inscBancoCentral;
    }

    public void setInscBancoCentral(String inscBancoCentral) {
        this.inscBancoCentral = inscBancoCentral;
    }

    public String getInscCVM() {
        return inscCVM;
    }

    public void setInscCVM(String inscCVM) {
        this.inscCVM = inscCVM;
    }

    public String getInscJuntaComercial() {
        return inscJuntaComercial;
    }

    public void setInscJuntaComercial(String inscJuntaComercial) {
        this.inscJuntaComercial = inscJuntaComercial;
    }

    public String getInscSusep() {
        return inscSusep;
    }

    public void setInscSusep(String inscSusep) {
        this.inscSusep = inscSusep;
    }

    public String getKeyAPIGoogle() {
        return keyAPIGoogle;
    }

    public void setKeyAPIGoogle(String keyAPIGoogle) {
        this.keyAPIGoogle = keyAPIGoogle;
    }

    public Short getLancarCtoCustoEntrada() {
        return lancarCtoCustoEntrada;
    }

    public void setLancarCtoCustoEntrada(Short lancarCtoCustoEntrada) {
        this.lancarCtoCustoEntrada = lancarCtoCustoEntrada;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change this entity's image
     * bytes.
     */
    public byte[] getLogoBoleto() {
        return logoBoleto;
    }

    /**
     * Keeps the caller's array, so later writes by the caller show up here too.
     */
    public void setLogoBoleto(byte[] logoBoleto) {
        this.logoBoleto = logoBoleto;
    }

    public byte[] getLogoRelatorios() {
        return logoRelatorios;
    }

    public void setLogoRelatorios(byte[] logoRelatorios) {
        this.logoRelatorios = logoRelatorios;
    }

    public Short getMatriz() {
        return matriz;
    }

    public void setMatriz(Short matriz) {
        this.matriz = matriz;
    }

    public PerfilSpedFiscal getPerfilSpedFiscal() {
        return perfilSpedFiscal;
    }

    public void setPerfilSpedFiscal(PerfilSpedFiscal perfilSpedFiscal) {
        this.perfilSpedFiscal = perfilSpedFiscal;
    }

    public Short getPermitirAlterarNCM() {
        return permitirAlterarNCM;
    }

    public void setPermitirAlterarNCM(Short permitirAlterarNCM) {
        this.permitirAlterarNCM = permitirAlterarNCM;
    }

    public Proxy getProxyEmail() {
        return proxyEmail;
    }

    public void setProxyEmail(Proxy proxyEmail) {
        this.proxyEmail = proxyEmail;
    }

    public com.touchcomp.basementor.model.vo.Proxy getProxyHTTP() {
        return proxyHTTP;
    }

    public void setProxyHTTP(com.touchcomp.basementor.model.vo.Proxy proxyHTTP) {
        this.proxyHTTP = proxyHTTP;
    }

    public RegimeTributario getRegimeTributario() {
        return regimeTributario;
    }

    public void setRegimeTributario(RegimeTributario regimeTributario) {
        this.regimeTributario = regimeTributario;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public TipoEmpresa getTipoEmpresa() {
        return tipoEmpresa;
    }

    public void setTipoEmpresa(TipoEmpresa tipoEmpresa) {
        this.tipoEmpresa = tipoEmpresa;
    }

    public Short getUtilizarTabPrecoEntProdutos() {
        return utilizarTabPrecoEntProdutos;
    }

    public void setUtilizarTabPrecoEntProdutos(Short utilizarTabPrecoEntProdutos) {
        this.utilizarTabPrecoEntProdutos = utilizarTabPrecoEntProdutos;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * For example, a record loaded with id 12 equals a detached copy with id 12 even if other
     * fields differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmpresaDados) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmpresaDados) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the id's hash afterwards. Unsaved records should not sit
     * in hash-based sets that outlive their persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "PARAM_CTB_MOD_FISCAL")
public class ParametrizacaoCtbModFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CTB_MOD_FISCAL")
    @SequenceGenerator(name = "GEN_PARAM_CTB_MOD_FISCAL", sequenceName = "GEN_PARAM_CTB_MOD_FISCAL", allocationSize = 1)
    @Column(name = "ID_PARAM_CTB_MOD_FISCAL")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @Transient
    private List classificacoesPessoa;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PARAM_CTB_MOD_FISCAL")
    private List<Empresa> empresas = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PARAM_CTB_MOD_FISCAL")
    private List<ModeloFiscal> modelosFiscais = new ArrayList<>();

    @Column(length = 100)
    private String naoContabilizarDebCred;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PARAM_CTB_MOD_FISCAL")
    private List<NaturezaOperacao> naturezaOperacao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONT_SOCIAL")
    private PlanoConta planoContSocial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_COFINS_CREDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaCofinsCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_COFINS_DEVEDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaCofinsDevedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_COFINS_ST")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaCofinsSt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CRED_CUSTO_PROD")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaCredCustoProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEB_CUSTO_PROD")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDebCustoProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDevedora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLAN_CONTA_FUNDO_POBRE_CREDO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaFundoPobrezaCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLAN_CONTA_FUNDO_POBRE_DEVED")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaFundoPobrezaDevedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GEREN_CUSTO_PROD")
    private com.touchcomp.basementor.model.vo.PlanoContaGerencial planoContaGerencialCustoProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ICMS_CREDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ICMS_DEVEDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDevedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLA_CONT_ICMS_DIFA_DEST_CRED")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifalDestinoCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLA_CONT_ICMS_DIFA_DEST_DEVE")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifalDestinoDevedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLA_CONT_ICMS_DIFA_ORIG_CRED")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifalOrigemCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLA_CONT_ICMS_DIFA_ORIG_DEVE")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifalOrigemDevedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ICMS_ST_CREDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsStCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ICMS_ST_DEVEDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsStDevedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_INSS")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaInss;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLAN_CONTA_INSS_NAO_RET_CRED")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaInssNaoRetCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_INSS_NAO_RET_DEB")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaInssNaoRetDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_IPI_CREDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIpiCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_IPI_DEVEDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIpiDevedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_IRRF")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIrrf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ISS_CREDITO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIssCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ISS_DEBITO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaIssDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_LEI10833")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaLei10833;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_OUTROS")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaOutros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_PIS_CREDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaPisCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_PIS_DEVEDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaPisDevedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_PIS_ST")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaPisSt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_RAT")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaRat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLAN_CONTA_VALOR_AGREG_CREDI")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaValorAgregadoCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLAN_CONTA_VALOR_AGREG_DEBIT")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaValorAgregadoDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_DIF_ALIQUOTA")
    private com.touchcomp.basementor.model.vo.PlanoConta planoDifAliquota;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_FUNRURAL")
    private com.touchcomp.basementor.model.vo.PlanoConta planoFunrural;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_SEST_SENAT")
    private com.touchcomp.basementor.model.vo.PlanoConta planoSestSenat;

    @Column(name = "RESP_PLAN_CONTA_CLIEN_IPI_CREDO", length = 100)
    private String respeitarPlanoContaClienteIpiCredor;

    @Column(name = "RESP_PLAN_CONTA_CLIEN_IPI_DEVED", length = 100)
    private String respeitarPlanoContaClienteIpiDevedor;

    @Column(name = "RES_PLAN_CONT_FUND_POBR_UF_CRED", length = 100)
    private String respeitarPlanoContaFundoPobrezaUFCredor;

    @Column(name = "RES_PLAN_CONT_FUND_POBR_UF_DEVE", length = 100)
    private String respeitarPlanoContaFundoPobrezaUFDevedor;

    @Column(name = "RES_PLAN_CONT_ICMS_DIFA_UF_CRED", length = 100)
    private String respeitarPlanoContaIcmsDifalUFCredor;

    @Column(name = "RES_PLAN_CONT_ICMS_DIFA_UF_DEVE", length = 100)
    private String respeitarPlanoContaIcmsDifalUFDevedor;

    @Column(name = "RESP_PLAN_CONT_PROD_COFIN_CREDO", length = 100)
    private String respeitarPlanoContaProdutoCofinsCredor;

    @Column(name = "RESP_PLAN_CONT_PROD_COFIN_DEVED", length = 100)
    private String respeitarPlanoContaProdutoCofinsDevedor;

    @Column(name = "RESP_PLANO_CONTA_PRODU_COFIN_ST", length = 100)
    private String respeitarPlanoContaProdutoCofinsSt;

    @Column(name = "RESP_PLAN_CONT_PRODU_CONT_SOCIA", length = 100)
    private String respeitarPlanoContaProdutoContSocial;

    @Column(name = "RESPE_PLANO_CONTA_PRODU_CREDOR", length = 100)
    private String respeitarPlanoContaProdutoCredor;

    @Column(name = "RESPE_PLANO_CONTA_PRODU_DEVEDOR", length = 100)
    private String respeitarPlanoContaProdutoDevedor;

    @Column(name = "RESP_PLANO_CONTA_PRODU_DIF_ALIQ", length = 100)
    private String respeitarPlanoContaProdutoDifAliq;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_FUNRU", length = 100)
    private String respeitarPlanoContaProdutoFunrural;

    @Column(name = "RESP_PLAN_CONT_PRODU_ICMS_CREDO", length = 100)
    private String respeitarPlanoContaProdutoIcmsCredor;

    @Column(name = "RESP_PLAN_CONT_PRODU_ICMS_DEVED", length = 100)
    private String respeitarPlanoContaProdutoIcmsDevedor;

    @Column(name = "RES_PLAN_CONT_PROD_ICMS_ST_CRED", length = 100)
    private String respeitarPlanoContaProdutoIcmsStCredor;

    @Column(name = "RES_PLAN_CONT_PROD_ICMS_ST_DEVE", length = 100)
    private String respeitarPlanoContaProdutoIcmsStDevedor;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_INSS", length = 100)
    private String respeitarPlanoContaProdutoInss;

    @Column(name = "RESP_PLAN_CONTA_PRODU_IPI_CREDO", length = 100)
    private String respeitarPlanoContaProdutoIpiCredor;

    @Column(name = "RESP_PLAN_CONTA_PRODU_IPI_DEVED", length = 100)
    private String respeitarPlanoContaProdutoIpiDevedor;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_IRRF", length = 100)
    private String respeitarPlanoContaProdutoIrrf;

    @Column(name = "RESP_PLAN_CONTA_PRODU_ISS_CREDO", length = 100)
    private String respeitarPlanoContaProdutoIssCredor;

    @Column(name = "RESP_PLAN_CONTA_PRODU_ISS_DEVED", length = 100)
    private String respeitarPlanoContaProdutoIssDevedor;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_LEI10", length = 100)
    private String respeitarPlanoContaProdutoLei10833;

    @Column(name = "RESPE_PLANO_CONTA_PRODU_OUTROS", length = 100)
    private String respeitarPlanoContaProdutoOutros;

    @Column(name = "RESP_PLAN_CONTA_PRODU_PIS_CREDO", length = 100)
    private String respeitarPlanoContaProdutoPisCredor;

    @Column(name = "RESP_PLAN_CONTA_PRODU_PIS_DEVED", length = 100)
    private String respeitarPlanoContaProdutoPisDevedor;

    @Column(name = "RESPE_PLANO_CONTA_PRODU_PIS_ST", length = 100)
    private String respeitarPlanoContaProdutoPisSt;

    @Column(name = "RESP_PLAN_CONT_PRODU_SEST_SENAT", length = 100)
    private String respeitarPlanoContaProdutoSestSenat;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PARAM_CTB_MOD_FISCAL")
    private List<SubEspecie> subEspecie = new ArrayList<>();

    @Transient
    private List ufs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_SENAR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaSenar;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_RAT", length = 100)
    private String respeitarPlanoContaProdutoRat;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_SENAR", length = 100)
    private String respeitarPlanoContaProdutoSenar;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public List getClassificacoesPessoa() {
        return classificacoesPessoa;
    }

    public void setClassificacoesPessoa(List classificacoesPessoa) {
        this.classificacoesPessoa = classificacoesPessoa;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public List<ModeloFiscal> getModelosFiscais() {
        return modelosFiscais;
    }

    public void setModelosFiscais(List<ModeloFiscal> modelosFiscais) {
        this.modelosFiscais = modelosFiscais;
    }

    public String getNaoContabilizarDebCred() {
        return naoContabilizarDebCred;
    }

    public void setNaoContabilizarDebCred(String naoContabilizarDebCred) {
        this.naoContabilizarDebCred = naoContabilizarDebCred;
    }

    public List<NaturezaOperacao> getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(List<NaturezaOperacao> naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public PlanoConta getPlanoContSocial() {
        return planoContSocial;
    }

    public void setPlanoContSocial(PlanoConta planoContSocial) {
        this.planoContSocial = planoContSocial;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaCofinsCredor() {
        return planoContaCofinsCredor;
    }

    public void setPlanoContaCofinsCredor(com.touchcomp.basementor.model.vo.PlanoConta planoContaCofinsCredor) {
        this.planoContaCofinsCredor = planoContaCofinsCredor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaCofinsDevedor() {
        return planoContaCofinsDevedor;
    }

    public void setPlanoContaCofinsDevedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaCofinsDevedor) {
        this.planoContaCofinsDevedor = planoContaCofinsDevedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaCofinsSt() {
        return planoContaCofinsSt;
    }

    public void setPlanoContaCofinsSt(com.touchcomp.basementor.model.vo.PlanoConta planoContaCofinsSt) {
        this.planoContaCofinsSt = planoContaCofinsSt;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaCredCustoProd() {
        return planoContaCredCustoProd;
    }

    public void setPlanoContaCredCustoProd(com.touchcomp.basementor.model.vo.PlanoConta planoContaCredCustoProd) {
        this.planoContaCredCustoProd = planoContaCredCustoProd;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaCredora() {
        return planoContaCredora;
    }

    public void setPlanoContaCredora(com.touchcomp.basementor.model.vo.PlanoConta planoContaCredora) {
        this.planoContaCredora = planoContaCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDebCustoProd() {
        return planoContaDebCustoProd;
    }

    public void setPlanoContaDebCustoProd(com.touchcomp.basementor.model.vo.PlanoConta planoContaDebCustoProd) {
        this.planoContaDebCustoProd = planoContaDebCustoProd;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDevedora() {
        return planoContaDevedora;
    }

    public void setPlanoContaDevedora(com.touchcomp.basementor.model.vo.PlanoConta planoContaDevedora) {
        this.planoContaDevedora = planoContaDevedora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaFundoPobrezaCredor() {
        return planoContaFundoPobrezaCredor;
    }

    public void setPlanoContaFundoPobrezaCredor(com.touchcomp.basementor.model.vo.PlanoConta planoContaFundoPobrezaCredor) {
        this.planoContaFundoPobrezaCredor = planoContaFundoPobrezaCredor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaFundoPobrezaDevedor() {
        return planoContaFundoPobrezaDevedor;
    }

    public void setPlanoContaFundoPobrezaDevedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaFundoPobrezaDevedor) {
        this.planoContaFundoPobrezaDevedor = planoContaFundoPobrezaDevedor;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public com.touchcomp.basementor.model.vo.PlanoContaGerencial getPlanoContaGerencialCustoProd() {
        return planoContaGerencialCustoProd;
    }

    public void setPlanoContaGerencialCustoProd(com.touchcomp.basementor.model.vo.PlanoContaGerencial planoContaGerencialCustoProd) {
        this.planoContaGerencialCustoProd = planoContaGerencialCustoProd;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIcmsCredor() {
        return planoContaIcmsCredor;
    }

    public void setPlanoContaIcmsCredor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsCredor) {
        this.planoContaIcmsCredor = planoContaIcmsCredor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIcmsDevedor() {
        return planoContaIcmsDevedor;
    }

    public void setPlanoContaIcmsDevedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDevedor) {
        this.planoContaIcmsDevedor = planoContaIcmsDevedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIcmsDifalDestinoCredor() {
        return planoContaIcmsDifalDestinoCredor;
    }

    public void setPlanoContaIcmsDifalDestinoCredor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifalDestinoCredor) {
        this.planoContaIcmsDifalDestinoCredor = planoContaIcmsDifalDestinoCredor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIcmsDifalDestinoDevedor() {
        return planoContaIcmsDifalDestinoDevedor;
    }

    public void setPlanoContaIcmsDifalDestinoDevedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifalDestinoDevedor) {
        this.planoContaIcmsDifalDestinoDevedor = planoContaIcmsDifalDestinoDevedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIcmsDifalOrigemCredor() {
        return planoContaIcmsDifalOrigemCredor;
    }

    public void setPlanoContaIcmsDifalOrigemCredor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifalOrigemCredor) {
        this.planoContaIcmsDifalOrigemCredor = planoContaIcmsDifalOrigemCredor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIcmsDifalOrigemDevedor() {
        return planoContaIcmsDifalOrigemDevedor;
    }

    public void setPlanoContaIcmsDifalOrigemDevedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsDifalOrigemDevedor) {
        this.planoContaIcmsDifalOrigemDevedor = planoContaIcmsDifalOrigemDevedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIcmsStCredor() {
        return planoContaIcmsStCredor;
    }

    public void setPlanoContaIcmsStCredor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsStCredor) {
        this.planoContaIcmsStCredor = planoContaIcmsStCredor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIcmsStDevedor() {
        return planoContaIcmsStDevedor;
    }

    public void setPlanoContaIcmsStDevedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIcmsStDevedor) {
        this.planoContaIcmsStDevedor = planoContaIcmsStDevedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaInss() {
        return planoContaInss;
    }

    public void setPlanoContaInss(com.touchcomp.basementor.model.vo.PlanoConta planoContaInss) {
        this.planoContaInss = planoContaInss;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaInssNaoRetCred() {
        return planoContaInssNaoRetCred;
    }

    public void setPlanoContaInssNaoRetCred(com.touchcomp.basementor.model.vo.PlanoConta planoContaInssNaoRetCred) {
        this.planoContaInssNaoRetCred = planoContaInssNaoRetCred;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaInssNaoRetDeb() {
        return planoContaInssNaoRetDeb;
    }

    public void setPlanoContaInssNaoRetDeb(com.touchcomp.basementor.model.vo.PlanoConta planoContaInssNaoRetDeb) {
        this.planoContaInssNaoRetDeb = planoContaInssNaoRetDeb;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIpiCredor() {
        return planoContaIpiCredor;
    }

    public void setPlanoContaIpiCredor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIpiCredor) {
        this.planoContaIpiCredor = planoContaIpiCredor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIpiDevedor() {
        return planoContaIpiDevedor;
    }

    public void setPlanoContaIpiDevedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaIpiDevedor) {
        this.planoContaIpiDevedor = planoContaIpiDevedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIrrf() {
        return planoContaIrrf;
    }

    public void setPlanoContaIrrf(com.touchcomp.basementor.model.vo.PlanoConta planoContaIrrf) {
        this.planoContaIrrf = planoContaIrrf;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIssCredito() {
        return planoContaIssCredito;
    }

    public void setPlanoContaIssCredito(com.touchcomp.basementor.model.vo.PlanoConta planoContaIssCredito) {
        this.planoContaIssCredito = planoContaIssCredito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaIssDebito() {
        return planoContaIssDebito;
    }

    public void setPlanoContaIssDebito(com.touchcomp.basementor.model.vo.PlanoConta planoContaIssDebito) {
        this.planoContaIssDebito = planoContaIssDebito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaLei10833() {
        return planoContaLei10833;
    }

    public void setPlanoContaLei10833(com.touchcomp.basementor.model.vo.PlanoConta planoContaLei10833) {
        this.planoContaLei10833 = planoContaLei10833;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaOutros() {
        return planoContaOutros;
    }

    public void setPlanoContaOutros(com.touchcomp.basementor.model.vo.PlanoConta planoContaOutros) {
        this.planoContaOutros = planoContaOutros;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaPisCredor() {
        return planoContaPisCredor;
    }

    public void setPlanoContaPisCredor(com.touchcomp.basementor.model.vo.PlanoConta planoContaPisCredor) {
        this.planoContaPisCredor = planoContaPisCredor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaPisDevedor() {
        return planoContaPisDevedor;
    }

    public void setPlanoContaPisDevedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaPisDevedor) {
        this.planoContaPisDevedor = planoContaPisDevedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaPisSt() {
        return planoContaPisSt;
    }

    public void setPlanoContaPisSt(com.touchcomp.basementor.model.vo.PlanoConta planoContaPisSt) {
        this.planoContaPisSt = planoContaPisSt;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaRat() {
        return planoContaRat;
    }

    public void setPlanoContaRat(com.touchcomp.basementor.model.vo.PlanoConta planoContaRat) {
        this.planoContaRat = planoContaRat;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaValorAgregadoCredito() {
        return planoContaValorAgregadoCredito;
    }

    public void setPlanoContaValorAgregadoCredito(com.touchcomp.basementor.model.vo.PlanoConta planoContaValorAgregadoCredito) {
        this.planoContaValorAgregadoCredito = planoContaValorAgregadoCredito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaValorAgregadoDebito() {
        return planoContaValorAgregadoDebito;
    }

    public void setPlanoContaValorAgregadoDebito(com.touchcomp.basementor.model.vo.PlanoConta planoContaValorAgregadoDebito) {
        this.planoContaValorAgregadoDebito = planoContaValorAgregadoDebito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoDifAliquota() {
        return planoDifAliquota;
    }

    public void setPlanoDifAliquota(com.touchcomp.basementor.model.vo.PlanoConta planoDifAliquota) {
        this.planoDifAliquota = planoDifAliquota;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoFunrural() {
        return planoFunrural;
    }

    public void setPlanoFunrural(com.touchcomp.basementor.model.vo.PlanoConta planoFunrural) {
        this.planoFunrural = planoFunrural;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoSestSenat() {
        return planoSestSenat;
    }

    public void setPlanoSestSenat(com.touchcomp.basementor.model.vo.PlanoConta planoSestSenat) {
        this.planoSestSenat = planoSestSenat;
    }

    public String getRespeitarPlanoContaClienteIpiCredor() {
        return respeitarPlanoContaClienteIpiCredor;
    }

    public void setRespeitarPlanoContaClienteIpiCredor(String respeitarPlanoContaClienteIpiCredor) {
        this.respeitarPlanoContaClienteIpiCredor = respeitarPlanoContaClienteIpiCredor;
    }

    public String getRespeitarPlanoContaClienteIpiDevedor() {
        return respeitarPlanoContaClienteIpiDevedor;
    }

    public void setRespeitarPlanoContaClienteIpiDevedor(String respeitarPlanoContaClienteIpiDevedor) {
        this.respeitarPlanoContaClienteIpiDevedor = respeitarPlanoContaClienteIpiDevedor;
    }

    public String getRespeitarPlanoContaFundoPobrezaUFCredor() {
        return respeitarPlanoContaFundoPobrezaUFCredor;
    }

    public void setRespeitarPlanoContaFundoPobrezaUFCredor(String respeitarPlanoContaFundoPobrezaUFCredor) {
        this.respeitarPlanoContaFundoPobrezaUFCredor = respeitarPlanoContaFundoPobrezaUFCredor;
    }

    public String getRespeitarPlanoContaFundoPobrezaUFDevedor() {
        return respeitarPlanoContaFundoPobrezaUFDevedor;
    }

    public void setRespeitarPlanoContaFundoPobrezaUFDevedor(String respeitarPlanoContaFundoPobrezaUFDevedor) {
        this.respeitarPlanoContaFundoPobrezaUFDevedor = respeitarPlanoContaFundoPobrezaUFDevedor;
    }

    public String getRespeitarPlanoContaIcmsDifalUFCredor() {
        return respeitarPlanoContaIcmsDifalUFCredor;
    }

    public void setRespeitarPlanoContaIcmsDifalUFCredor(String respeitarPlanoContaIcmsDifalUFCredor) {
        this.respeitarPlanoContaIcmsDifalUFCredor = respeitarPlanoContaIcmsDifalUFCredor;
    }

    public String getRespeitarPlanoContaIcmsDifalUFDevedor() {
        return respeitarPlanoContaIcmsDifalUFDevedor;
    }

    public void setRespeitarPlanoContaIcmsDifalUFDevedor(String respeitarPlanoContaIcmsDifalUFDevedor) {
        this.respeitarPlanoContaIcmsDifalUFDevedor = respeitarPlanoContaIcmsDifalUFDevedor;
    }

    public String getRespeitarPlanoContaProdutoCofinsCredor() {
        return respeitarPlanoContaProdutoCofinsCredor;
    }

    public void setRespeitarPlanoContaProdutoCofinsCredor(String respeitarPlanoContaProdutoCofinsCredor) {
        this.respeitarPlanoContaProdutoCofinsCredor = respeitarPlanoContaProdutoCofinsCredor;
    }

    public String getRespeitarPlanoContaProdutoCofinsDevedor() {
        return respeitarPlanoContaProdutoCofinsDevedor;
    }

    public void setRespeitarPlanoContaProdutoCofinsDevedor(String respeitarPlanoContaProdutoCofinsDevedor) {
        this.respeitarPlanoContaProdutoCofinsDevedor = respeitarPlanoContaProdutoCofinsDevedor;
    }

    public String getRespeitarPlanoContaProdutoCofinsSt() {
        return respeitarPlanoContaProdutoCofinsSt;
    }

    public void setRespeitarPlanoContaProdutoCofinsSt(String respeitarPlanoContaProdutoCofinsSt) {
        this.respeitarPlanoContaProdutoCofinsSt = respeitarPlanoContaProdutoCofinsSt;
    }

    public String getRespeitarPlanoContaProdutoContSocial() {
        return respeitarPlanoContaProdutoContSocial;
    }

    public void setRespeitarPlanoContaProdutoContSocial(String respeitarPlanoContaProdutoContSocial) {
        this.respeitarPlanoContaProdutoContSocial = respeitarPlanoContaProdutoContSocial;
    }

    public String getRespeitarPlanoContaProdutoCredor() {
        return respeitarPlanoContaProdutoCredor;
    }

    public void setRespeitarPlanoContaProdutoCredor(String respeitarPlanoContaProdutoCredor) {
        this.respeitarPlanoContaProdutoCredor = respeitarPlanoContaProdutoCredor;
    }

    public String getRespeitarPlanoContaProdutoDevedor() {
        return respeitarPlanoContaProdutoDevedor;
    }

    public void setRespeitarPlanoContaProdutoDevedor(String respeitarPlanoContaProdutoDevedor) {
        this.respeitarPlanoContaProdutoDevedor = respeitarPlanoContaProdutoDevedor;
    }

    public String getRespeitarPlanoContaProdutoDifAliq() {
        return respeitarPlanoContaProdutoDifAliq;
    }

    public void setRespeitarPlanoContaProdutoDifAliq(String respeitarPlanoContaProdutoDifAliq) {
        this.respeitarPlanoContaProdutoDifAliq = respeitarPlanoContaProdutoDifAliq;
    }

    public String getRespeitarPlanoContaProdutoFunrural() {
        return respeitarPlanoContaProdutoFunrural;
    }

    public void setRespeitarPlanoContaProdutoFunrural(String respeitarPlanoContaProdutoFunrural) {
        this.respeitarPlanoContaProdutoFunrural = respeitarPlanoContaProdutoFunrural;
    }

    public String getRespeitarPlanoContaProdutoIcmsCredor() {
        return respeitarPlanoContaProdutoIcmsCredor;
    }

    public void setRespeitarPlanoContaProdutoIcmsCredor(String respeitarPlanoContaProdutoIcmsCredor) {
        this.respeitarPlanoContaProdutoIcmsCredor = respeitarPlanoContaProdutoIcmsCredor;
    }

    public String getRespeitarPlanoContaProdutoIcmsDevedor() {
        return respeitarPlanoContaProdutoIcmsDevedor;
    }

    public void setRespeitarPlanoContaProdutoIcmsDevedor(String respeitarPlanoContaProdutoIcmsDevedor) {
        this.respeitarPlanoContaProdutoIcmsDevedor = respeitarPlanoContaProdutoIcmsDevedor;
    }

    public String getRespeitarPlanoContaProdutoIcmsStCredor() {
        return respeitarPlanoContaProdutoIcmsStCredor;
    }

    public void setRespeitarPlanoContaProdutoIcmsStCredor(String respeitarPlanoContaProdutoIcmsStCredor) {
        this.respeitarPlanoContaProdutoIcmsStCredor = respeitarPlanoContaProdutoIcmsStCredor;
    }

    public String getRespeitarPlanoContaProdutoIcmsStDevedor() {
        return respeitarPlanoContaProdutoIcmsStDevedor;
    }

    public void setRespeitarPlanoContaProdutoIcmsStDevedor(String respeitarPlanoContaProdutoIcmsStDevedor) {
        this.respeitarPlanoContaProdutoIcmsStDevedor = respeitarPlanoContaProdutoIcmsStDevedor;
    }

    public String getRespeitarPlanoContaProdutoInss() {
        return respeitarPlanoContaProdutoInss;
    }

    public void setRespeitarPlanoContaProdutoInss(String respeitarPlanoContaProdutoInss) {
        this.respeitarPlanoContaProdutoInss = respeitarPlanoContaProdutoInss;
    }

    public String getRespeitarPlanoContaProdutoIpiCredor() {
        return respeitarPlanoContaProdutoIpiCredor;
    }

    public void setRespeitarPlanoContaProdutoIpiCredor(String respeitarPlanoContaProdutoIpiCredor) {
        this.respeitarPlanoContaProdutoIpiCredor = respeitarPlanoContaProdutoIpiCredor;
    }

    public String getRespeitarPlanoContaProdutoIpiDevedor() {
        return respeitarPlanoContaProdutoIpiDevedor;
    }

    public void setRespeitarPlanoContaProdutoIpiDevedor(String respeitarPlanoContaProdutoIpiDevedor) {
        this.respeitarPlanoContaProdutoIpiDevedor = respeitarPlanoContaProdutoIpiDevedor;
    }

    public String getRespeitarPlanoContaProdutoIrrf() {
        return respeitarPlanoContaProdutoIrrf;
    }

    public void setRespeitarPlanoContaProdutoIrrf(String respeitarPlanoContaProdutoIrrf) {
        this.respeitarPlanoContaProdutoIrrf = respeitarPlanoContaProdutoIrrf;
    }

    public String getRespeitarPlanoContaProdutoIssCredor() {
        return respeitarPlanoContaProdutoIssCredor;
    }

    public void setRespeitarPlanoContaProdutoIssCredor(String respeitarPlanoContaProdutoIssCredor) {
        this.respeitarPlanoContaProdutoIssCredor = respeitarPlanoContaProdutoIssCredor;
    }

    public String getRespeitarPlanoContaProdutoIssDevedor() {
        return respeitarPlanoContaProdutoIssDevedor;
    }

    public void setRespeitarPlanoContaProdutoIssDevedor(String respeitarPlanoContaProdutoIssDevedor) {
        this.respeitarPlanoContaProdutoIssDevedor = respeitarPlanoContaProdutoIssDevedor;
    }

    public String getRespeitarPlanoContaProdutoLei10833() {
        return respeitarPlanoContaProdutoLei10833;
    }

    public void setRespeitarPlanoContaProdutoLei10833(String respeitarPlanoContaProdutoLei10833) {
        this.respeitarPlanoContaProdutoLei10833 = respeitarPlanoContaProdutoLei10833;
    }

    public String getRespeitarPlanoContaProdutoOutros() {
        return respeitarPlanoContaProdutoOutros;
    }

    public void setRespeitarPlanoContaProdutoOutros(String respeitarPlanoContaProdutoOutros) {
        this.respeitarPlanoContaProdutoOutros = respeitarPlanoContaProdutoOutros;
    }

    public String getRespeitarPlanoContaProdutoPisCredor() {
        return respeitarPlanoContaProdutoPisCredor;
    }

    public void setRespeitarPlanoContaProdutoPisCredor(String respeitarPlanoContaProdutoPisCredor) {
        this.respeitarPlanoContaProdutoPisCredor = respeitarPlanoContaProdutoPisCredor;
    }

    public String getRespeitarPlanoContaProdutoPisDevedor() {
        return respeitarPlanoContaProdutoPisDevedor;
    }

    public void setRespeitarPlanoContaProdutoPisDevedor(String respeitarPlanoContaProdutoPisDevedor) {
        this.respeitarPlanoContaProdutoPisDevedor = respeitarPlanoContaProdutoPisDevedor;
    }

    public String getRespeitarPlanoContaProdutoPisSt() {
        return respeitarPlanoContaProdutoPisSt;
    }

    public void setRespeitarPlanoContaProdutoPisSt(String respeitarPlanoContaProdutoPisSt) {
        this.respeitarPlanoContaProdutoPisSt = respeitarPlanoContaProdutoPisSt;
    }

    public String getRespeitarPlanoContaProdutoSestSenat() {
        return respeitarPlanoContaProdutoSestSenat;
    }

    public void setRespeitarPlanoContaProdutoSestSenat(String respeitarPlanoContaProdutoSestSenat) {
        this.respeitarPlanoContaProdutoSestSenat = respeitarPlanoContaProdutoSestSenat;
    }

    public List<SubEspecie> getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(List<SubEspecie> subEspecie) {
        this.subEspecie = subEspecie;
    }

    public List getUfs() {
        return ufs;
    }

    public void setUfs(List ufs) {
        this.ufs = ufs;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaSenar() {
        return planoContaSenar;
    }

    public void setPlanoContaSenar(com.touchcomp.basementor.model.vo.PlanoConta planoContaSenar) {
        this.planoContaSenar = planoContaSenar;
    }

    public String getRespeitarPlanoContaProdutoRat() {
        return respeitarPlanoContaProdutoRat;
    }

    public void setRespeitarPlanoContaProdutoRat(String respeitarPlanoContaProdutoRat) {
        this.respeitarPlanoContaProdutoRat = respeitarPlanoContaProdutoRat;
    }

    public String getRespeitarPlanoContaProdutoSenar() {
        return respeitarPlanoContaProdutoSenar;
    }

    public void setRespeitarPlanoContaProdutoSenar(String respeitarPlanoContaProdutoSenar) {
        this.respeitarPlanoContaProdutoSenar = respeitarPlanoContaProdutoSenar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoCtbModFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoCtbModFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}

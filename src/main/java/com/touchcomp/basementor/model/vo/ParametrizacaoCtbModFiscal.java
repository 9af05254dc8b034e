/*
 * Maps table PARAM_CTB_MOD_FISCAL. Each row is a configuration holding a description, a company
 * group, a set of nullable Short flags and a long series of lazily loaded references to PlanoConta
 * and PlanoContaGerencial rows. It also has child lists whose rows point back here through their
 * parametrizacaoCtbModFiscal field. Saving or deleting this entity cascades to every child list,
 * and an element dropped from a list is deleted as an orphan. A version timestamp guards
 * concurrent updates. Equality and hashing use only the sequence key, while the text form is the
 * description.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PARAM_CTB_MOD_FISCAL")
public class ParametrizacaoCtbModFiscal implements InterfaceVO, Serializable {

    /**
     * Drawn from sequence GEN_PARAM_CTB_MOD_FISCAL, one value per insert because allocationSize is
     * 1, so no block of keys is reserved in memory. It stays null on a new instance until the
     * provider assigns it, and child rows refer to this row through it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CTB_MOD_FISCAL")
    @SequenceGenerator(name = "GEN_PARAM_CTB_MOD_FISCAL", sequenceName = "GEN_PARAM_CTB_MOD_FISCAL", allocationSize = 1)
    @Column(name = "ID_PARAM_CTB_MOD_FISCAL")
    private Long identificador;

    /**
     * Because of mappedBy, the child's own parametrizacaoCtbModFiscal field decides the link in
     * the database. A new child needs that field set to this object as well as being added here,
     * since the list side is not what gets written. Cascade ALL saves, merges and removes children
     * together with this row.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbModFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCtbModFiscalCategoriaPessoa> categoriaPessoa = new ArrayList<>();

    /**
     * Same ownership and cascade rules as categoriaPessoa. With orphanRemoval, removing an element
     * from this list deletes its row when the change is flushed.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbModFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCtbModFiscalClassPessoa> classificacoesPessoa = new ArrayList<>();

    /**
     * Optimistic-lock field managed by the provider, which advances it on each update of this row.
     * An update carrying an older value than the stored one is rejected with an optimistic lock
     * exception rather than overwriting a newer change.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time because of TemporalType.TIMESTAMP. Nothing in this class
     * fills it, so it holds whatever the caller sets, or null.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Limited to 250 characters in the column. It has no explicit column name, so the name comes
     * from the field. It is also the text that toString returns.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Child rows linked by their own back-reference, cascaded and removed as orphans like the
     * other lists here.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbModFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCtbModFiscalEmpresa> empresas = new ArrayList<>();

    /**
     * Foreign key ID_GRUPO_EMPRESA. LAZY is a hint, so the group row may load only on first read,
     * and reading it after this entity is detached depends on it having been loaded before.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    /**
     * Same back-reference, cascade and orphan rules as the other child lists.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbModFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCtbModFiscalModeloFiscal> modelosFiscais = new ArrayList<>();

    /**
     * The only flag without an explicit column name, so its column name follows the field name.
     * Null is allowed, and this class gives no meaning to any value; it only stores it.
     */
    private Short naoContabilizarDebCred;

    /**
     * Another child list with the same back-reference, cascade and orphan-removal rules.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbModFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCtbModFiscalNatOperacao> naturezaOperacao = new ArrayList<>();

    /**
     * Declared with the simple name PlanoConta while the neighbouring fields use the fully
     * qualified name; both are the same class in this package. Its join column is
     * ID_PLANO_CONT_SOCIAL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONT_SOCIAL")
    private PlanoConta planoContSocial;

    /**
     * Every PlanoConta reference from here on is a lazy many-to-one with no cascade, so the
     * account must already be stored; saving this row does not save it. A null reference leaves
     * its join column empty.
     */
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

    /**
     * Explicit join and column names in this class are abbreviated and kept to at most 31
     * characters. For example, planoContaFundoPobrezaCredor maps to
     * ID_PLAN_CONTA_FUNDO_POBRE_CREDO, which has exactly 31. Renaming the field leaves the column
     * untouched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLAN_CONTA_FUNDO_POBRE_CREDO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaFundoPobrezaCredor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLAN_CONTA_FUNDO_POBRE_DEVED")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaFundoPobrezaDevedor;

    /**
     * Points to PlanoContaGerencial, not PlanoConta. It is one of the two references to that type,
     * along with planoContaGerencialCustoProd.
     */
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

    /**
     * The four Difal references each have their own join column, such as
     * ID_PLA_CONT_ICMS_DIFA_DEST_CRED here, and are set and read independently.
     */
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

    /**
     * The join column keeps the digits of the field name: ID_PLANO_CONTA_LEI10833.
     */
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

    /**
     * This field and the next two drop the word Conta from their field names, but they are still
     * PlanoConta references mapped like the rest.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_DIF_ALIQUOTA")
    private com.touchcomp.basementor.model.vo.PlanoConta planoDifAliquota;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_FUNRURAL")
    private com.touchcomp.basementor.model.vo.PlanoConta planoFunrural;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_SEST_SENAT")
    private com.touchcomp.basementor.model.vo.PlanoConta planoSestSenat;

    /**
     * From here the Short flags are plain columns with explicit abbreviated names. For example,
     * respeitarPlanoContaClienteIpiCredor is stored in RESP_PLAN_CONTA_CLIEN_IPI_CREDO. Nothing in
     * this class ties any flag to an account field; each one is stored and returned as given, null
     * included.
     */
    @Column(name = "RESP_PLAN_CONTA_CLIEN_IPI_CREDO")
    private Short respeitarPlanoContaClienteIpiCredor;

    @Column(name = "RESP_PLAN_CONTA_CLIEN_IPI_DEVED")
    private Short respeitarPlanoContaClienteIpiDevedor;

    @Column(name = "RES_PLAN_CONT_FUND_POBR_UF_CRED")
    private Short respeitarPlanoContaFundoPobrezaUFCredor;

    @Column(name = "RES_PLAN_CONT_FUND_POBR_UF_DEVE")
    private Short respeitarPlanoContaFundoPobrezaUFDevedor;

    @Column(name = "RES_PLAN_CONT_ICMS_DIFA_UF_CRED")
    private Short respeitarPlanoContaIcmsDifalUFCredor;

    @Column(name = "RES_PLAN_CONT_ICMS_DIFA_UF_DEVE")
    private Short respeitarPlanoContaIcmsDifalUFDevedor;

    @Column(name = "RESP_PLAN_CONT_PROD_COFIN_CREDO")
    private Short respeitarPlanoContaProdutoCofinsCredor;

    @Column(name = "RESP_PLAN_CONT_PROD_COFIN_DEVED")
    private Short respeitarPlanoContaProdutoCofinsDevedor;

    @Column(name = "RESP_PLANO_CONTA_PRODU_COFIN_ST")
    private Short respeitarPlanoContaProdutoCofinsSt;

    @Column(name = "RESP_PLAN_CONT_PRODU_CONT_SOCIA")
    private Short respeitarPlanoContaProdutoContSocial;

    @Column(name = "RESPE_PLANO_CONTA_PRODU_CREDOR")
    private Short respeitarPlanoContaProdutoCredor;

    @Column(name = "RESPE_PLANO_CONTA_PRODU_DEVEDOR")
    private Short respeitarPlanoContaProdutoDevedor;

    @Column(name = "RESP_PLANO_CONTA_PRODU_DIF_ALIQ")
    private Short respeitarPlanoContaProdutoDifAliq;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_FUNRU")
    private Short respeitarPlanoContaProdutoFunrural;

    @Column(name = "RESP_PLAN_CONT_PRODU_ICMS_CREDO")
    private Short respeitarPlanoContaProdutoIcmsCredor;

    @Column(name = "RESP_PLAN_CONT_PRODU_ICMS_DEVED")
    private Short respeitarPlanoContaProdutoIcmsDevedor;

    @Column(name = "RES_PLAN_CONT_PROD_ICMS_ST_CRED")
    private Short respeitarPlanoContaProdutoIcmsStCredor;

    @Column(name = "RES_PLAN_CONT_PROD_ICMS_ST_DEVE")
    private Short respeitarPlanoContaProdutoIcmsStDevedor;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_INSS")
    private Short respeitarPlanoContaProdutoInss;

    @Column(name = "RESP_PLAN_CONTA_PRODU_IPI_CREDO")
    private Short respeitarPlanoContaProdutoIpiCredor;

    @Column(name = "RESP_PLAN_CONTA_PRODU_IPI_DEVED")
    private Short respeitarPlanoContaProdutoIpiDevedor;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_IRRF")
    private Short respeitarPlanoContaProdutoIrrf;

    @Column(name = "RESP_PLAN_CONTA_PRODU_ISS_CREDO")
    private Short respeitarPlanoContaProdutoIssCredor;

    @Column(name = "RESP_PLAN_CONTA_PRODU_ISS_DEVED")
    private Short respeitarPlanoContaProdutoIssDevedor;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_LEI10")
    private Short respeitarPlanoContaProdutoLei10833;

    @Column(name = "RESPE_PLANO_CONTA_PRODU_OUTROS")
    private Short respeitarPlanoContaProdutoOutros;

    @Column(name = "RESP_PLAN_CONTA_PRODU_PIS_CREDO")
    private Short respeitarPlanoContaProdutoPisCredor;

    @Column(name = "RESP_PLAN_CONTA_PRODU_PIS_DEVED")
    private Short respeitarPlanoContaProdutoPisDevedor;

    @Column(name = "RESPE_PLANO_CONTA_PRODU_PIS_ST")
    private Short respeitarPlanoContaProdutoPisSt;

    @Column(name = "RESP_PLAN_CONT_PRODU_SEST_SENAT")
    private Short respeitarPlanoContaProdutoSestSenat;

    /**
     * Child list with the same back-reference, cascade and orphan-removal rules as the lists
     * above.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbModFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCtbModFiscalSubEspecie> subEspecie = new ArrayList<>();

    /**
     * Same pattern: removing an element deletes that child row on flush, and adding one needs the
     * child's back-reference set to this object.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbModFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCtbModFiscalUF> ufs = new ArrayList<>();

    /**
     * Declared after the lists, but field order has no effect on the mapping; it follows the same
     * lazy, no-cascade rules as the other PlanoConta references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_SENAR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaSenar;

    /**
     * The flags for RAT and SENAR map to RESPE_PLANO_CONTA_PRODUTO_RAT and
     * RESPE_PLANO_CONTA_PRODUTO_SENAR, the latter being 31 characters long.
     */
    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_RAT")
    private Short respeitarPlanoContaProdutoRat;

    @Column(name = "RESPE_PLANO_CONTA_PRODUTO_SENAR")
    private Short respeitarPlanoContaProdutoSenar;

    /**
     * Null on an instance not yet persisted. Callers using it as a lookup key must handle that
     * case.
     */
    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Changing the key changes what equals and hashCode return, so an instance already stored in a
     * hash-based collection can no longer be found there under its new key.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the field itself, not a copy. Adding or removing elements through it changes what is
     * cascaded or deleted as an orphan on the next flush.
     */
    public List<ParamCtbModFiscalCategoriaPessoa> getCategoriaPessoa() {
        return categoriaPessoa;
    }

    /**
     * Keeps the reference it is given. Later changes to the caller's list show up here, and
     * passing null makes the getter return null instead of an empty list.
     */
    public void setCategoriaPessoa(List<ParamCtbModFiscalCategoriaPessoa> categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public List<ParamCtbModFiscalClassPessoa> getClassificacoesPessoa() {
        return classificacoesPessoa;
    }

    public void setClassificacoesPessoa(List<ParamCtbModFiscalClassPessoa> classificacoesPessoa) {
        this.classificacoesPessoa = classificacoesPessoa;
    }

    /**
     * Null on a new instance until the provider sets the version during persist.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * The value carried here is what the version check compares against on update, so copying in
     * an older value makes the next update fail.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Returns the stored Date reference as is.
     */
    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * Stores the given Date reference without copying it, so later mutation of that Date by the
     * caller also changes this field.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * The value is also what toString returns, so it shows up wherever this object is turned into
     * text.
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ParamCtbModFiscalEmpresa> getEmpresas() {
        return empresas;
    }

    /**
     * Keeps the given list reference; the same back-reference and orphan rules apply to whatever
     * list is set.
     */
    public void setEmpresas(List<ParamCtbModFiscalEmpresa> empresas) {
        this.empresas = empresas;
    }

    /**
     * May return a reference that loads its data only when first read, within an open persistence
     * context.
     */
    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    /**
     * The group must already be stored, since no cascade is declared; null empties
     * ID_GRUPO_EMPRESA.
     */
    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public List<ParamCtbModFiscalModeloFiscal> getModelosFiscais() {
        return modelosFiscais;
    }

    public void setModelosFiscais(List<ParamCtbModFiscalModeloFiscal> modelosFiscais) {
        this.modelosFiscais = modelosFiscais;
    }

    /**
     * May return null. Unboxing the result straight into a short primitive then throws
     * NullPointerException, so check for null first.
     */
    public Short getNaoContabilizarDebCred() {
        return naoContabilizarDebCred;
    }

    /**
     * Accepts null, which is stored as an empty column.
     */
    public void setNaoContabilizarDebCred(Short naoContabilizarDebCred) {
        this.naoContabilizarDebCred = naoContabilizarDebCred;
    }

    public List<ParamCtbModFiscalNatOperacao> getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(List<ParamCtbModFiscalNatOperacao> naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
     * Same lazy loading as the other account references; the result may not be usable after detach
     * unless it was read earlier.
     */
    public PlanoConta getPlanoContSocial() {
        return planoContSocial;
    }

    /**
     * Null empties ID_PLANO_CONT_SOCIAL on flush; a non-null account must already be stored.
     */
    public void setPlanoContSocial(PlanoConta planoContSocial) {
        this.planoContSocial = planoContSocial;
    }

    /**
     * Reads the lazily mapped ID_PLANO_CONTA_COFINS_CREDOR reference.
     */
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

    /**
     * Paired in name only with the debtor field below; each has its own column and nothing here
     * keeps them consistent.
     */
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

    /**
     * Returns a PlanoContaGerencial, a different type from the PlanoConta getters around it.
     */
    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    /**
     * Second PlanoContaGerencial reference, mapped to ID_PLANO_CONTA_GEREN_CUSTO_PROD, which is 31
     * characters long.
     */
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

    /**
     * Reads ID_PLA_CONT_ICMS_DIFA_DEST_CRED, one of four independent Difal references.
     */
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

    /**
     * Reads the account joined through ID_PLANO_CONTA_INSS.
     */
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

    /**
     * Reads the account joined through ID_PLANO_CONTA_LEI10833.
     */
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

    /**
     * Despite the shorter name, returns a PlanoConta joined through ID_PLANO_DIF_ALIQUOTA.
     */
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

    /**
     * Returns a PlanoConta joined through ID_PLANO_SEST_SENAT.
     */
    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoSestSenat() {
        return planoSestSenat;
    }

    public void setPlanoSestSenat(com.touchcomp.basementor.model.vo.PlanoConta planoSestSenat) {
        this.planoSestSenat = planoSestSenat;
    }

    /**
     * The flag getters all return a nullable Short. Compare with equals, or after a null check
     * with shortValue, because == between two Short objects compares references.
     */
    public Short getRespeitarPlanoContaClienteIpiCredor() {
        return respeitarPlanoContaClienteIpiCredor;
    }

    /**
     * Stores the Short as given; null is kept and written as an empty column.
     */
    public void setRespeitarPlanoContaClienteIpiCredor(Short respeitarPlanoContaClienteIpiCredor) {
        this.respeitarPlanoContaClienteIpiCredor = respeitarPlanoContaClienteIpiCredor;
    }

    public Short getRespeitarPlanoContaClienteIpiDevedor() {
        return respeitarPlanoContaClienteIpiDevedor;
    }

    public void setRespeitarPlanoContaClienteIpiDevedor(Short respeitarPlanoContaClienteIpiDevedor) {
        this.respeitarPlanoContaClienteIpiDevedor = respeitarPlanoContaClienteIpiDevedor;
    }

    public Short getRespeitarPlanoContaFundoPobrezaUFCredor() {
        return respeitarPlanoContaFundoPobrezaUFCredor;
    }

    public void setRespeitarPlanoContaFundoPobrezaUFCredor(Short respeitarPlanoContaFundoPobrezaUFCredor) {
        this.respeitarPlanoContaFundoPobrezaUFCredor = respeitarPlanoContaFundoPobrezaUFCredor;
    }

    public Short getRespeitarPlanoContaFundoPobrezaUFDevedor() {
        return respeitarPlanoContaFundoPobrezaUFDevedor;
    }

    public void setRespeitarPlanoContaFundoPobrezaUFDevedor(Short respeitarPlanoContaFundoPobrezaUFDevedor) {
        this.respeitarPlanoContaFundoPobrezaUFDevedor = respeitarPlanoContaFundoPobrezaUFDevedor;
    }

    public Short getRespeitarPlanoContaIcmsDifalUFCredor() {
        return respeitarPlanoContaIcmsDifalUFCredor;
    }

    public void setRespeitarPlanoContaIcmsDifalUFCredor(Short respeitarPlanoContaIcmsDifalUFCredor) {
        this.respeitarPlanoContaIcmsDifalUFCredor = respeitarPlanoContaIcmsDifalUFCredor;
    }

    public Short getRespeitarPlanoContaIcmsDifalUFDevedor() {
        return respeitarPlanoContaIcmsDifalUFDevedor;
    }

    public void setRespeitarPlanoContaIcmsDifalUFDevedor(Short respeitarPlanoContaIcmsDifalUFDevedor) {
        this.respeitarPlanoContaIcmsDifalUFDevedor = respeitarPlanoContaIcmsDifalUFDevedor;
    }

    /**
     * Reads RESP_PLAN_CONT_PROD_COFIN_CREDO, 31 characters after abbreviation.
     */
    public Short getRespeitarPlanoContaProdutoCofinsCredor() {
        return respeitarPlanoContaProdutoCofinsCredor;
    }

    public void setRespeitarPlanoContaProdutoCofinsCredor(Short respeitarPlanoContaProdutoCofinsCredor) {
        this.respeitarPlanoContaProdutoCofinsCredor = respeitarPlanoContaProdutoCofinsCredor;
    }

    public Short getRespeitarPlanoContaProdutoCofinsDevedor() {
        return respeitarPlanoContaProdutoCofinsDevedor;
    }

    public void setRespeitarPlanoContaProdutoCofinsDevedor(Short respeitarPlanoContaProdutoCofinsDevedor) {
        this.respeitarPlanoContaProdutoCofinsDevedor = respeitarPlanoContaProdutoCofinsDevedor;
    }

    public Short getRespeitarPlanoContaProdutoCofinsSt() {
        return respeitarPlanoContaProdutoCofinsSt;
    }

    public void setRespeitarPlanoContaProdutoCofinsSt(Short respeitarPlanoContaProdutoCofinsSt) {
        this.respeitarPlanoContaProdutoCofinsSt = respeitarPlanoContaProdutoCofinsSt;
    }

    public Short getRespeitarPlanoContaProdutoContSocial() {
        return respeitarPlanoContaProdutoContSocial;
    }

    public void setRespeitarPlanoContaProdutoContSocial(Short respeitarPlanoContaProdutoContSocial) {
        this.respeitarPlanoContaProdutoContSocial = respeitarPlanoContaProdutoContSocial;
    }

    public Short getRespeitarPlanoContaProdutoCredor() {
        return respeitarPlanoContaProdutoCredor;
    }

    public void setRespeitarPlanoContaProdutoCredor(Short respeitarPlanoContaProdutoCredor) {
        this.respeitarPlanoContaProdutoCredor = respeitarPlanoContaProdutoCredor;
    }

    public Short getRespeitarPlanoContaProdutoDevedor() {
        return respeitarPlanoContaProdutoDevedor;
    }

    public void setRespeitarPlanoContaProdutoDevedor(Short respeitarPlanoContaProdutoDevedor) {
        this.respeitarPlanoContaProdutoDevedor = respeitarPlanoContaProdutoDevedor;
    }

    public Short getRespeitarPlanoContaProdutoDifAliq() {
        return respeitarPlanoContaProdutoDifAliq;
    }

    public void setRespeitarPlanoContaProdutoDifAliq(Short respeitarPlanoContaProdutoDifAliq) {
        this.respeitarPlanoContaProdutoDifAliq = respeitarPlanoContaProdutoDifAliq;
    }

    public Short getRespeitarPlanoContaProdutoFunrural() {
        return respeitarPlanoContaProdutoFunrural;
    }

    public void setRespeitarPlanoContaProdutoFunrural(Short respeitarPlanoContaProdutoFunrural) {
        this.respeitarPlanoContaProdutoFunrural = respeitarPlanoContaProdutoFunrural;
    }

    /**
     * Reads RESP_PLAN_CONT_PRODU_ICMS_CREDO.
     */
    public Short getRespeitarPlanoContaProdutoIcmsCredor() {
        return respeitarPlanoContaProdutoIcmsCredor;
    }

    public void setRespeitarPlanoContaProdutoIcmsCredor(Short respeitarPlanoContaProdutoIcmsCredor) {
        this.respeitarPlanoContaProdutoIcmsCredor = respeitarPlanoContaProdutoIcmsCredor;
    }

    public Short getRespeitarPlanoContaProdutoIcmsDevedor() {
        return respeitarPlanoContaProdutoIcmsDevedor;
    }

    public void setRespeitarPlanoContaProdutoIcmsDevedor(Short respeitarPlanoContaProdutoIcmsDevedor) {
        this.respeitarPlanoContaProdutoIcmsDevedor = respeitarPlanoContaProdutoIcmsDevedor;
    }

    public Short getRespeitarPlanoContaProdutoIcmsStCredor() {
        return respeitarPlanoContaProdutoIcmsStCredor;
    }

    public void setRespeitarPlanoContaProdutoIcmsStCredor(Short respeitarPlanoContaProdutoIcmsStCredor) {
        this.respeitarPlanoContaProdutoIcmsStCredor = respeitarPlanoContaProdutoIcmsStCredor;
    }

    public Short getRespeitarPlanoContaProdutoIcmsStDevedor() {
        return respeitarPlanoContaProdutoIcmsStDevedor;
    }

    public void setRespeitarPlanoContaProdutoIcmsStDevedor(Short respeitarPlanoContaProdutoIcmsStDevedor) {
        this.respeitarPlanoContaProdutoIcmsStDevedor = respeitarPlanoContaProdutoIcmsStDevedor;
    }

    public Short getRespeitarPlanoContaProdutoInss() {
        return respeitarPlanoContaProdutoInss;
    }

    public void setRespeitarPlanoContaProdutoInss(Short respeitarPlanoContaProdutoInss) {
        this.respeitarPlanoContaProdutoInss = respeitarPlanoContaProdutoInss;
    }

    public Short getRespeitarPlanoContaProdutoIpiCredor() {
        return respeitarPlanoContaProdutoIpiCredor;
    }

    public void setRespeitarPlanoContaProdutoIpiCredor(Short respeitarPlanoContaProdutoIpiCredor) {
        this.respeitarPlanoContaProdutoIpiCredor = respeitarPlanoContaProdutoIpiCredor;
    }

    public Short getRespeitarPlanoContaProdutoIpiDevedor() {
        return respeitarPlanoContaProdutoIpiDevedor;
    }

    public void setRespeitarPlanoContaProdutoIpiDevedor(Short respeitarPlanoContaProdutoIpiDevedor) {
        this.respeitarPlanoContaProdutoIpiDevedor = respeitarPlanoContaProdutoIpiDevedor;
    }

    public Short getRespeitarPlanoContaProdutoIrrf() {
        return respeitarPlanoContaProdutoIrrf;
    }

    public void setRespeitarPlanoContaProdutoIrrf(Short respeitarPlanoContaProdutoIrrf) {
        this.respeitarPlanoContaProdutoIrrf = respeitarPlanoContaProdutoIrrf;
    }

    public Short getRespeitarPlanoContaProdutoIssCredor() {
        return respeitarPlanoContaProdutoIssCredor;
    }

    public void setRespeitarPlanoContaProdutoIssCredor(Short respeitarPlanoContaProdutoIssCredor) {
        this.respeitarPlanoContaProdutoIssCredor = respeitarPlanoContaProdutoIssCredor;
    }

    public Short getRespeitarPlanoContaProdutoIssDevedor() {
        return respeitarPlanoContaProdutoIssDevedor;
    }

    public void setRespeitarPlanoContaProdutoIssDevedor(Short respeitarPlanoContaProdutoIssDevedor) {
        this.respeitarPlanoContaProdutoIssDevedor = respeitarPlanoContaProdutoIssDevedor;
    }

    /**
     * Reads RESPE_PLANO_CONTA_PRODUTO_LEI10, a name cut short of the field's full suffix.
     */
    public Short getRespeitarPlanoContaProdutoLei10833() {
        return respeitarPlanoContaProdutoLei10833;
    }

    public void setRespeitarPlanoContaProdutoLei10833(Short respeitarPlanoContaProdutoLei10833) {
        this.respeitarPlanoContaProdutoLei10833 = respeitarPlanoContaProdutoLei10833;
    }

    public Short getRespeitarPlanoContaProdutoOutros() {
        return respeitarPlanoContaProdutoOutros;
    }

    public void setRespeitarPlanoContaProdutoOutros(Short respeitarPlanoContaProdutoOutros) {
        this.respeitarPlanoContaProdutoOutros = respeitarPlanoContaProdutoOutros;
    }

    public Short getRespeitarPlanoContaProdutoPisCredor() {
        return respeitarPlanoContaProdutoPisCredor;
    }

    public void setRespeitarPlanoContaProdutoPisCredor(Short respeitarPlanoContaProdutoPisCredor) {
        this.respeitarPlanoContaProdutoPisCredor = respeitarPlanoContaProdutoPisCredor;
    }

    public Short getRespeitarPlanoContaProdutoPisDevedor() {
        return respeitarPlanoContaProdutoPisDevedor;
    }

    public void setRespeitarPlanoContaProdutoPisDevedor(Short respeitarPlanoContaProdutoPisDevedor) {
        this.respeitarPlanoContaProdutoPisDevedor = respeitarPlanoContaProdutoPisDevedor;
    }

    public Short getRespeitarPlanoContaProdutoPisSt() {
        return respeitarPlanoContaProdutoPisSt;
    }

    public void setRespeitarPlanoContaProdutoPisSt(Short respeitarPlanoContaProdutoPisSt) {
        this.respeitarPlanoContaProdutoPisSt = respeitarPlanoContaProdutoPisSt;
    }

    public Short getRespeitarPlanoContaProdutoSestSenat() {
        return respeitarPlanoContaProdutoSestSenat;
    }

    public void setRespeitarPlanoContaProdutoSestSenat(Short respeitarPlanoContaProdutoSestSenat) {
        this.respeitarPlanoContaProdutoSestSenat = respeitarPlanoContaProdutoSestSenat;
    }

    /**
     * Returns the live child list; edits through it are cascaded, and removals delete rows as
     * orphans.
     */
    public List<ParamCtbModFiscalSubEspecie> getSubEspecie() {
        return subEspecie;
    }

    /**
     * Keeps the given reference rather than copying it.
     */
    public void setSubEspecie(List<ParamCtbModFiscalSubEspecie> subEspecie) {
        this.subEspecie = subEspecie;
    }

    /**
     * Returns the live list of UF children, under the same cascade rules.
     */
    public List<ParamCtbModFiscalUF> getUfs() {
        return ufs;
    }

    /**
     * Keeps the given list reference; null makes the getter return null.
     */
    public void setUfs(List<ParamCtbModFiscalUF> ufs) {
        this.ufs = ufs;
    }

    /**
     * Reads ID_PLANO_CONTA_SENAR lazily.
     */
    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaSenar() {
        return planoContaSenar;
    }

    /**
     * The account must already be stored; null empties the column.
     */
    public void setPlanoContaSenar(com.touchcomp.basementor.model.vo.PlanoConta planoContaSenar) {
        this.planoContaSenar = planoContaSenar;
    }

    /**
     * Nullable flag; unboxing a null throws.
     */
    public Short getRespeitarPlanoContaProdutoRat() {
        return respeitarPlanoContaProdutoRat;
    }

    public void setRespeitarPlanoContaProdutoRat(Short respeitarPlanoContaProdutoRat) {
        this.respeitarPlanoContaProdutoRat = respeitarPlanoContaProdutoRat;
    }

    /**
     * Nullable flag stored in RESPE_PLANO_CONTA_PRODUTO_SENAR.
     */
    public Short getRespeitarPlanoContaProdutoSenar() {
        return respeitarPlanoContaProdutoSenar;
    }

    /**
     * Stores the value as given, null included.
     */
    public void setRespeitarPlanoContaProdutoSenar(Short respeitarPlanoContaProdutoSenar) {
        this.respeitarPlanoContaProdutoSenar = respeitarPlanoContaProdutoSenar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the key decides equality. Two loaded rows with the same key are equal even if their
        // other fields differ, and a new instance with a null key equals nothing but itself.
        // instanceof also accepts subclasses, such as lazy proxies a JPA provider may create.
        if (!(obj instanceof ParametrizacaoCtbModFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoCtbModFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key and the Long hash otherwise. A key of 42 hashes to 42, while a
        // key of 4294967297 gives (2^32 + 1) xor 1 = 2^32, which truncates to 0, the same as null.
        // The hash moves when the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Unlike equals, this uses the description, so two different rows with the same
        // description print the same. An unset description returns null itself, not the text
        // "null".
        return descricao;
    }
}

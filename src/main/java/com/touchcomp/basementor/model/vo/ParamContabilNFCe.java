/*
 * Maps one accounting parameter set to table PARAM_CONTABIL_NF_CE. It holds a description, a Short
 * field, PlanoConta references arranged in credora/devedora pairs (cofins, cpv, icms, ipi, irrf,
 * pis), a separate revenue account and four owned child lists. Each list is mapped by the
 * children's paramContabilNFCe field, so the children hold the ID_PARAM_CONTABIL_NFCE foreign key
 * and must reference this object for the link to be saved. Persisting, merging or removing this
 * entity cascades to all four lists, and dropping an element from a list deletes that child.
 * Equality and hashing rest on the sequence-generated identificador alone.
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
@Table(name = "PARAM_CONTABIL_NF_CE")
public class ParamContabilNFCe implements InterfaceVO, Serializable {

    /**
     * Drawn from GEN_PARAM_CONTABIL_NF_CE one value per insert (allocationSize 1); stays null
     * until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CONTABIL_NF_CE")
    @SequenceGenerator(name = "GEN_PARAM_CONTABIL_NF_CE", sequenceName = "GEN_PARAM_CONTABIL_NF_CE", allocationSize = 1)
    @Column(name = "ID_PARAM_CONTABIL_NF_CE")
    private Long identificador;

    /**
     * Children each reference one CategoriaPessoa. orphanRemoval deletes a child's row at flush
     * when it is removed here.
     */
    @OneToMany(mappedBy = "paramContabilNFCe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamContabilNFCeCatPessoa> categorias = new ArrayList<>();

    /**
     * Children each reference one ClassificacaoClientes, under the same cascade and orphan rules
     * as categorias.
     */
    @OneToMany(mappedBy = "paramContabilNFCe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamContabilNFCeClassPessoa> classificacoes = new ArrayList<>();

    /**
     * This field uses the simple name PlanoConta, while the other account fields spell out
     * com.touchcomp.basementor.model.vo.PlanoConta. Both name the same class, since this entity
     * lives in that package, so the mappings behave alike.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COFINS_CREDORA")
    private PlanoConta cofinsCredora;

    /**
     * Lazy reference, loaded on first getter access, and may not be loadable after the entity is
     * detached. Like every account field here it is nullable by default, so either side of a pair
     * may be missing.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COFINS_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta cofinsDevedora;

    /**
     * No annotation, so the column name defaults from the field. The wrapper type lets an unset
     * value stay null instead of 0; nothing in this class gives it a default.
     */
    private Short contabilizacaoGeral;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CPV_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta cpvCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CPV_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta cpvDevedora;

    /**
     * Optimistic-lock version, advanced on each update, so writing back a stale copy fails rather
     * than overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored as date plus time; this class never fills it, so callers set it when creating the
     * record.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The limit of 250 is only a column definition; the setter performs no length check.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Children each reference one Empresa. A new child added here is persisted with this entity
     * through CascadeType.ALL.
     */
    @OneToMany(mappedBy = "paramContabilNFCe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamContabilNFCeEmpresa> empresas = new ArrayList<>();

    /**
     * Each credora/devedora pair is two independent lazy references with their own join column,
     * ID_ICMS_CREDORA and ID_ICMS_DEVEDORA here; no rule in this class ties the two together.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ICMS_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta icmsCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ICMS_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta icmsDevedora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IPI_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta ipiCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IPI_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta ipiDevedora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IRRF_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta irrfCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IRRF_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta irrfDevedora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PIS_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta pisCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PIS_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta pisDevedora;

    /**
     * Single lazy account kept apart from the credora/devedora pairs, stored in
     * ID_PLANO_CONTA_RECEITA_NF_CE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_RECEITA_NF_CE")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaReceitaNFCe;

    /**
     * Children each pair a MeioPagamento with a PlanoConta, giving one account per payment-method
     * entry.
     */
    @OneToMany(mappedBy = "paramContabilNFCe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamContabilNFCePlanoConta> planoContas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ParamContabilNFCeCatPessoa> getCategorias() {
        return categorias;
    }

    /**
     * Replaces the list reference itself. Children in the new list still need their
     * paramContabilNFCe set to this object, or their foreign key is written empty.
     */
    public void setCategorias(List<ParamContabilNFCeCatPessoa> categorias) {
        this.categorias = categorias;
    }

    public List<ParamContabilNFCeClassPessoa> getClassificacoes() {
        return classificacoes;
    }

    public void setClassificacoes(List<ParamContabilNFCeClassPessoa> classificacoes) {
        this.classificacoes = classificacoes;
    }

    public PlanoConta getCofinsCredora() {
        return cofinsCredora;
    }

    public void setCofinsCredora(PlanoConta cofinsCredora) {
        this.cofinsCredora = cofinsCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getCofinsDevedora() {
        return cofinsDevedora;
    }

    public void setCofinsDevedora(com.touchcomp.basementor.model.vo.PlanoConta cofinsDevedora) {
        this.cofinsDevedora = cofinsDevedora;
    }

    public Short getContabilizacaoGeral() {
        return contabilizacaoGeral;
    }

    public void setContabilizacaoGeral(Short contabilizacaoGeral) {
        this.contabilizacaoGeral = contabilizacaoGeral;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getCpvCredora() {
        return cpvCredora;
    }

    public void setCpvCredora(com.touchcomp.basementor.model.vo.PlanoConta cpvCredora) {
        this.cpvCredora = cpvCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getCpvDevedora() {
        return cpvDevedora;
    }

    public void setCpvDevedora(com.touchcomp.basementor.model.vo.PlanoConta cpvDevedora) {
        this.cpvDevedora = cpvDevedora;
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

    public List<ParamContabilNFCeEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<ParamContabilNFCeEmpresa> empresas) {
        this.empresas = empresas;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getIcmsCredora() {
        return icmsCredora;
    }

    public void setIcmsCredora(com.touchcomp.basementor.model.vo.PlanoConta icmsCredora) {
        this.icmsCredora = icmsCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getIcmsDevedora() {
        return icmsDevedora;
    }

    public void setIcmsDevedora(com.touchcomp.basementor.model.vo.PlanoConta icmsDevedora) {
        this.icmsDevedora = icmsDevedora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getIpiCredora() {
        return ipiCredora;
    }

    public void setIpiCredora(com.touchcomp.basementor.model.vo.PlanoConta ipiCredora) {
        this.ipiCredora = ipiCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getIpiDevedora() {
        return ipiDevedora;
    }

    public void setIpiDevedora(com.touchcomp.basementor.model.vo.PlanoConta ipiDevedora) {
        this.ipiDevedora = ipiDevedora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getIrrfCredora() {
        return irrfCredora;
    }

    public void setIrrfCredora(com.touchcomp.basementor.model.vo.PlanoConta irrfCredora) {
        this.irrfCredora = irrfCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getIrrfDevedora() {
        return irrfDevedora;
    }

    public void setIrrfDevedora(com.touchcomp.basementor.model.vo.PlanoConta irrfDevedora) {
        this.irrfDevedora = irrfDevedora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPisCredora() {
        return pisCredora;
    }

    public void setPisCredora(com.touchcomp.basementor.model.vo.PlanoConta pisCredora) {
        this.pisCredora = pisCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPisDevedora() {
        return pisDevedora;
    }

    public void setPisDevedora(com.touchcomp.basementor.model.vo.PlanoConta pisDevedora) {
        this.pisDevedora = pisDevedora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaReceitaNFCe() {
        return planoContaReceitaNFCe;
    }

    public void setPlanoContaReceitaNFCe(com.touchcomp.basementor.model.vo.PlanoConta planoContaReceitaNFCe) {
        this.planoContaReceitaNFCe = planoContaReceitaNFCe;
    }

    public List<ParamContabilNFCePlanoConta> getPlanoContas() {
        return planoContas;
    }

    public void setPlanoContas(List<ParamContabilNFCePlanoConta> planoContas) {
        this.planoContas = planoContas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An entity without an id equals only itself, so two unsaved parameter sets with the same
        // contents are distinct.
        if (!(obj instanceof ParamContabilNFCe) || identificador == null) {
            return false;
        }
        // Uses the other side's getter, so a lazily loaded subclass accepted by instanceof still
        // yields its real id.
        return identificador.equals(((ParamContabilNFCe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so every unsaved instance shares hash 0 until
        // the sequence assigns an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description directly, so an unset description makes this return null.
        return descricao;
    }
}

/*
 * Maps one row of PARAMETRIZACAO_CTB_RPS: a description, a GrupoEmpresa, a PlanoContaGerencial and
 * a series of PlanoConta references, each kept in its own ID_CONTA_* foreign-key column and
 * fetched lazily. It also holds four child lists that this row owns. The children keep the foreign
 * key back to this row and are saved, merged and deleted with it through cascade and orphan
 * removal. A timestamp version column guards against concurrent edits. Equality and hashing follow
 * the sequence-generated identifier only, while toString shows the description.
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
@Table(name = "PARAMETRIZACAO_CTB_RPS")
public class ParametrizacaoCtbRPS implements InterfaceVO, Serializable {

    /**
     * The sequence hands out one value per insert (allocationSize 1), so the generated id matches
     * the database sequence value one-for-one and no block of ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAMETRIZACAO_CTB_RPS")
    @SequenceGenerator(name = "GEN_PARAMETRIZACAO_CTB_RPS", sequenceName = "GEN_PARAMETRIZACAO_CTB_RPS", allocationSize = 1)
    @Column(name = "ID_PARAMETRIZACAO_CTB_RPS")
    private Long identificador;

    /**
     * mappedBy makes ParameCtbRPSCategoriaPessoa the owner of the link. The foreign key is written
     * from that child's parametrizacaoCtbRPS field, so a child added here without that field
     * pointing back to this object is not linked in the database. CascadeType.ALL carries persist,
     * merge and remove down to the children, and orphanRemoval deletes a child once it is taken
     * out of the list.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbRPS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParameCtbRPSCategoriaPessoa> categoriaPessoa = new ArrayList<>();

    /**
     * Follows the same ownership, cascade and orphan rules as categoriaPessoa. Starting with an
     * empty list lets a new instance receive children through the getter without a null check.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbRPS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParameCtbRPSClassPessoa> classificacoesPessoa = new ArrayList<>();

    /**
     * Each account reference from here down is a many-to-one on its own column. LAZY is a hint to
     * load the PlanoConta only when it is first read, so reading it outside an open persistence
     * context is not guaranteed to work.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_COFINS_CREDORA")
    private PlanoConta contaCofinsCredora;

    /**
     * The fully qualified com.touchcomp.basementor.model.vo.PlanoConta is the same class as the
     * plain PlanoConta above, since both sit in this package, so the two spellings can be mixed
     * freely in assignments.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_COFINS_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaCofinsDevedora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_COFINS_ST_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaCofinsSTCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_COFINS_ST_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaCofinsSTDevedora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_CONT_SOC")
    private com.touchcomp.basementor.model.vo.PlanoConta contaContSoc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_CONT_SOC_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaContSocCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_CREDITO")
    private com.touchcomp.basementor.model.vo.PlanoConta contaCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_DEBITO")
    private com.touchcomp.basementor.model.vo.PlanoConta contaDebito;

    /**
     * Unlike its neighbours, this reference has the type PlanoContaGerencial rather than
     * PlanoConta, so it cannot be given a PlanoConta value.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_GERENCIAL")
    private PlanoContaGerencial contaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_INSS")
    private com.touchcomp.basementor.model.vo.PlanoConta contaINSS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_INSS_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaINSSCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_IRRF")
    private com.touchcomp.basementor.model.vo.PlanoConta contaIRRF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_IRRF_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaIRRFCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_ISS")
    private com.touchcomp.basementor.model.vo.PlanoConta contaISS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_ISS_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaISSCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_ISS_RETIDO_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaISSRetidoCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_OUTROS")
    private com.touchcomp.basementor.model.vo.PlanoConta contaOutros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_OUTROS_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaOutrosCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_PIS_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaPisCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_PIS_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaPisDevedora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_PIS_ST_CREDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaPisSTCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_PIS_ST_DEVEDORA")
    private com.touchcomp.basementor.model.vo.PlanoConta contaPisSTDevedora;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of the java.util.Date. Nothing in
     * this class fills it, so any creation date has to be set by the caller.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Length 250 sizes the column. The setter neither checks nor trims the text, so longer values
     * reach the database as given.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * ParameCtbRPSEmpresa children follow the same owned-child rules as the person lists: they are
     * linked through their parametrizacaoCtbRPS field and deleted when removed from this list.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbRPS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParameCtbRPSEmpresa> empresas = new ArrayList<>();

    /**
     * This single GrupoEmpresa reference and the empresas list are set independently. No code in
     * this class keeps the two consistent with each other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    /**
     * ParameCtbRPSModRps children are kept under the same mappedBy, cascade and orphanRemoval
     * rules as the other three lists.
     */
    @OneToMany(mappedBy = "parametrizacaoCtbRPS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParameCtbRPSModRps> modelos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ParameCtbRPSCategoriaPessoa> getCategoriaPessoa() {
        return categoriaPessoa;
    }

    /**
     * Replaces the list itself rather than copying into it, so the caller's list becomes the
     * mapped collection and later changes to it show up here. Passing null makes the getter return
     * null.
     */
    public void setCategoriaPessoa(List<ParameCtbRPSCategoriaPessoa> categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public List<ParameCtbRPSClassPessoa> getClassificacoesPessoa() {
        return classificacoesPessoa;
    }

    /**
     * Swaps in the caller's list the same way setCategoriaPessoa does, with the same null
     * behaviour.
     */
    public void setClassificacoesPessoa(List<ParameCtbRPSClassPessoa> classificacoesPessoa) {
        this.classificacoesPessoa = classificacoesPessoa;
    }

    public PlanoConta getContaCofinsCredora() {
        return contaCofinsCredora;
    }

    public void setContaCofinsCredora(PlanoConta contaCofinsCredora) {
        this.contaCofinsCredora = contaCofinsCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaCofinsDevedora() {
        return contaCofinsDevedora;
    }

    public void setContaCofinsDevedora(com.touchcomp.basementor.model.vo.PlanoConta contaCofinsDevedora) {
        this.contaCofinsDevedora = contaCofinsDevedora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaCofinsSTCredora() {
        return contaCofinsSTCredora;
    }

    public void setContaCofinsSTCredora(com.touchcomp.basementor.model.vo.PlanoConta contaCofinsSTCredora) {
        this.contaCofinsSTCredora = contaCofinsSTCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaCofinsSTDevedora() {
        return contaCofinsSTDevedora;
    }

    public void setContaCofinsSTDevedora(com.touchcomp.basementor.model.vo.PlanoConta contaCofinsSTDevedora) {
        this.contaCofinsSTDevedora = contaCofinsSTDevedora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaContSoc() {
        return contaContSoc;
    }

    public void setContaContSoc(com.touchcomp.basementor.model.vo.PlanoConta contaContSoc) {
        this.contaContSoc = contaContSoc;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaContSocCredora() {
        return contaContSocCredora;
    }

    public void setContaContSocCredora(com.touchcomp.basementor.model.vo.PlanoConta contaContSocCredora) {
        this.contaContSocCredora = contaContSocCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaCredito() {
        return contaCredito;
    }

    public void setContaCredito(com.touchcomp.basementor.model.vo.PlanoConta contaCredito) {
        this.contaCredito = contaCredito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaDebito() {
        return contaDebito;
    }

    public void setContaDebito(com.touchcomp.basementor.model.vo.PlanoConta contaDebito) {
        this.contaDebito = contaDebito;
    }

    public PlanoContaGerencial getContaGerencial() {
        return contaGerencial;
    }

    public void setContaGerencial(PlanoContaGerencial contaGerencial) {
        this.contaGerencial = contaGerencial;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaINSS() {
        return contaINSS;
    }

    public void setContaINSS(com.touchcomp.basementor.model.vo.PlanoConta contaINSS) {
        this.contaINSS = contaINSS;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaINSSCredora() {
        return contaINSSCredora;
    }

    public void setContaINSSCredora(com.touchcomp.basementor.model.vo.PlanoConta contaINSSCredora) {
        this.contaINSSCredora = contaINSSCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaIRRF() {
        return contaIRRF;
    }

    public void setContaIRRF(com.touchcomp.basementor.model.vo.PlanoConta contaIRRF) {
        this.contaIRRF = contaIRRF;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaIRRFCredora() {
        return contaIRRFCredora;
    }

    public void setContaIRRFCredora(com.touchcomp.basementor.model.vo.PlanoConta contaIRRFCredora) {
        this.contaIRRFCredora = contaIRRFCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaISS() {
        return contaISS;
    }

    public void setContaISS(com.touchcomp.basementor.model.vo.PlanoConta contaISS) {
        this.contaISS = contaISS;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaISSCredora() {
        return contaISSCredora;
    }

    public void setContaISSCredora(com.touchcomp.basementor.model.vo.PlanoConta contaISSCredora) {
        this.contaISSCredora = contaISSCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaISSRetidoCredora() {
        return contaISSRetidoCredora;
    }

    public void setContaISSRetidoCredora(com.touchcomp.basementor.model.vo.PlanoConta contaISSRetidoCredora) {
        this.contaISSRetidoCredora = contaISSRetidoCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaOutros() {
        return contaOutros;
    }

    public void setContaOutros(com.touchcomp.basementor.model.vo.PlanoConta contaOutros) {
        this.contaOutros = contaOutros;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaOutrosCredora() {
        return contaOutrosCredora;
    }

    public void setContaOutrosCredora(com.touchcomp.basementor.model.vo.PlanoConta contaOutrosCredora) {
        this.contaOutrosCredora = contaOutrosCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaPisCredora() {
        return contaPisCredora;
    }

    public void setContaPisCredora(com.touchcomp.basementor.model.vo.PlanoConta contaPisCredora) {
        this.contaPisCredora = contaPisCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaPisDevedora() {
        return contaPisDevedora;
    }

    public void setContaPisDevedora(com.touchcomp.basementor.model.vo.PlanoConta contaPisDevedora) {
        this.contaPisDevedora = contaPisDevedora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaPisSTCredora() {
        return contaPisSTCredora;
    }

    public void setContaPisSTCredora(com.touchcomp.basementor.model.vo.PlanoConta contaPisSTCredora) {
        this.contaPisSTCredora = contaPisSTCredora;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getContaPisSTDevedora() {
        return contaPisSTDevedora;
    }

    public void setContaPisSTDevedora(com.touchcomp.basementor.model.vo.PlanoConta contaPisSTDevedora) {
        this.contaPisSTDevedora = contaPisSTDevedora;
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

    public List<ParameCtbRPSEmpresa> getEmpresas() {
        return empresas;
    }

    /**
     * Also swaps in the given list itself, so the cascade and orphan rules then apply to whatever
     * that list holds.
     */
    public void setEmpresas(List<ParameCtbRPSEmpresa> empresas) {
        this.empresas = empresas;
    }

    /**
     * Returns the lazily mapped reference as held. Under LAZY this may be a proxy whose state
     * loads on first use.
     */
    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public List<ParameCtbRPSModRps> getModelos() {
        return modelos;
    }

    /**
     * Swaps in the given list itself, like the other list setters.
     */
    public void setModelos(List<ParameCtbRPSModRps> modelos) {
        this.modelos = modelos;
    }

    @Override
    public boolean equals(Object obj) {
        // Covers comparing an instance with itself, including the case where neither has an id
        // yet.
        if (this == obj) {
            return true;
        }
        // A null id means the row has not been saved, so such an instance equals only itself. The
        // instanceof check also lets subclass instances of this entity be compared by id.
        if (!(obj instanceof ParametrizacaoCtbRPS) || identificador == null) {
            return false;
        }
        // Compares the ids by value with Long.equals, so two separately loaded copies of the same
        // row, for example with id 42, are equal even though they are different objects.
        return identificador.equals(((ParametrizacaoCtbRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and a different value once the sequence assigns one, so an
        // instance placed in a hash set before saving is then not found by contains.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns whatever descricao holds, null included, rather than the identifier, so lists
        // and labels show the description text.
        return descricao;
    }
}

/*
 * Maps the TIPO_OPERACAO table to a JPA entity holding a description, an active flag, creation and
 * version timestamps, and a class-name string. It also carries lazy links to one company, a
 * PlanoConta and a PlanoContaGerencial, plus a list of companies stored through a join table. Only
 * the sequence-generated key decides equality and hashing, and the description is its display
 * text. The description must be unique per ID_EMPRESA value when the schema carries the declared
 * constraint.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * UNQ1_TIPO_OPERACAO rejects a second row with the same description and ID_EMPRESA. The same
 * description under another company is accepted.
 */
@Entity
@Table(name = "TIPO_OPERACAO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TIPO_OPERACAO", columnNames = {"descricao", "ID_EMPRESA"}))
public class TipoOperacao implements InterfaceVO, Serializable {

    // allocationSize 1 makes each insert fetch one GEN_TIPO_OPERACAO value.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_OPERACAO")
    @SequenceGenerator(name = "GEN_TIPO_OPERACAO", sequenceName = "GEN_TIPO_OPERACAO", allocationSize = 1)
    @Column(name = "ID_TIPO_OPERACAO")
    private Long identificador;

    // Short with no @Column, so its column is named by default. Any Short or null is accepted.
    private Short ativo;

    // Managed by the provider for optimistic locking. An update whose value is older than the
    // stored row fails.
    @Version
    private Timestamp dataAtualizacao;

    // TIMESTAMP keeps the date together with the time of day.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    // The single company joined through ID_EMPRESA, which is also part of the unique constraint
    // above. It is loaded lazily on first use.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Rows of TIPO_OPERACAO_EMPRESA pair ID_TIPO_OPERACAO with ID_EMPRESA. A many-to-many
    // association is lazy by default, so iterating it needs an open persistence context.
    @ManyToMany
    @JoinTable(name = "TIPO_OPERACAO_EMPRESA", joinColumns = @JoinColumn(name = "ID_TIPO_OPERACAO"), inverseJoinColumns = @JoinColumn(name = "ID_EMPRESA"))
    private List<com.touchcomp.basementor.model.vo.Empresa> empresas = new ArrayList<>();

    // Lazy reference through ID_PLANO_CONTA.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    // Lazy reference through ID_PLANO_CONTA_GERENCIAL.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    // Stored in a 100-character column. Its getter and setter are spelled getVOClass and
    // setVOClass.
    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    // Returns the live list, so adding or removing through it changes what is saved in the join
    // table.
    public List<com.touchcomp.basementor.model.vo.Empresa> getEmpresas() {
        return empresas;
    }

    // Replaces the list reference as given, so passing null leaves no list where a new instance
    // started with an empty one.
    public void setEmpresas(List<com.touchcomp.basementor.model.vo.Empresa> empresas) {
        this.empresas = empresas;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes this instance equal only to itself. Matching keys are enough otherwise,
        // regardless of description or company.
        if (!(obj instanceof TipoOperacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoOperacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before a key is assigned, and the key's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description as is, or null when unset.
        return descricao;
    }
}

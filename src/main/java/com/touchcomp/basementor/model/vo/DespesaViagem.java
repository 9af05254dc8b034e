/*
 * Maps a DESPESA_VIAGEM row: an ativo flag, a description, the owning Empresa and two lazily
 * loaded account references, PlanoConta and PlanoContaGerencial. The table's unique constraint
 * allows a given descricao only once per company, and a @Version timestamp guards concurrent
 * edits. Equality and hashing use the generated id, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * UNQ1_DESPESA_VIAGEM makes the database refuse a second row with the same descricao and
 * ID_EMPRESA, while the same text under another company is accepted.
 */
@Entity
@Table(name = "DESPESA_VIAGEM", uniqueConstraints = @UniqueConstraint(name = "UNQ1_DESPESA_VIAGEM", columnNames = {"descricao", "ID_EMPRESA"}))
public class DespesaViagem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DESPESA_VIAGEM")
    @SequenceGenerator(name = "GEN_DESPESA_VIAGEM", sequenceName = "GEN_DESPESA_VIAGEM", allocationSize = 1)
    @Column(name = "ID_DESPESA_VIAGEM")
    private Long identificador;

    // Nullable Short with no default, and this class gives its values no meaning.
    private Short ativo;

    // Optimistic-lock version, set by the provider on each update, so an update based on a stale
    // copy fails instead of overwriting newer data.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // Holds up to 250 characters and is part of the unique key with the company, so renaming can
    // make a later save collide with another row of the same company.
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // The two account references are independent, and the mapping requires neither of them.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DespesaViagem) || identificador == null) {
            return false;
        }
        return identificador.equals(((DespesaViagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, which is null until one is set.
        return descricao;
    }
}

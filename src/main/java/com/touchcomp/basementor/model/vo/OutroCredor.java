/*
 * Maps one row of OUTRO_CREDOR to a versioned JPA entity that links a Pessoa, an Empresa and a
 * PlanoConta and records a registration timestamp. The table declares that each Pessoa and Empresa
 * pair appears at most once, and the version column guards updates against concurrent changes.
 * Equality follows the sequence-generated key.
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
 * UNQ1_OUTRO_CREDOR covers ID_PESSOA together with ID_EMPRESA. Where the database has this
 * constraint, a second row with the same pair is rejected on insert or update, so look for an
 * existing row before creating one.
 */
@Entity
@Table(name = "OUTRO_CREDOR", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OUTRO_CREDOR", columnNames = {"ID_PESSOA", "ID_EMPRESA"}))
public class OutroCredor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OUTRO_CREDOR")
    @SequenceGenerator(name = "GEN_OUTRO_CREDOR", sequenceName = "GEN_OUTRO_CREDOR", allocationSize = 1)
    @Column(name = "ID_OUTRO_CREDOR")
    private Long identificador;

    // TIMESTAMP keeps both the date and the time of day.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    // The provider compares this value on each update and renews it, so a copy loaded before
    // another change was committed fails to save.
    @Version
    private Timestamp dataAtualizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances differ even with equal fields; otherwise the ids decide, read
        // through the getter so that proxies answer too.
        if (!(obj instanceof OutroCredor) || identificador == null) {
            return false;
        }
        return identificador.equals(((OutroCredor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until a key is assigned.
        return String.valueOf(identificador);
    }
}

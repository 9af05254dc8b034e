/*
 * Maps one row of CONTROLE_ARMARIO_COLAB as a JPA entity that links a CadastroArmario, a
 * Colaborador and an Empresa by foreign key and stores a numeroArmario next to them. Callers fill
 * every field through the setters. The persistence provider assigns the id from a sequence and
 * maintains the version timestamp. The class has no logic beyond identity, and equality, hash and
 * text form all rest on identificador alone.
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
import javax.persistence.Version;

@Entity
@Table(name = "CONTROLE_ARMARIO_COLAB")
public class ControleArmarioColaborador implements InterfaceVO, Serializable {

    /**
     * Filled from sequence GEN_CONTROLE_ARMARIO_COLAB on persist. With allocationSize 1, each new
     * row takes exactly one sequence call and no block of ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_ARMARIO_COLAB")
    @SequenceGenerator(name = "GEN_CONTROLE_ARMARIO_COLAB", sequenceName = "GEN_CONTROLE_ARMARIO_COLAB", allocationSize = 1)
    @Column(name = "ID_CONTROLE_ARMARIO_COLAB")
    private Long identificador;

    /**
     * Lazy fetch means the referenced row is read only when first used, and reading it after the
     * persistence context has closed may fail. Colaborador and Empresa below are fetched the same
     * way.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_ARMARIO")
    private CadastroArmario cadastroArmario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Optimistic-lock column. The provider advances it on every update and rejects an update from
     * a copy holding a stale value, so setting it by hand changes the value that the next update
     * is checked against.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Stored as a plain number with no declared relation to cadastroArmario, so nothing here keeps
     * the two consistent.
     */
    private Long numeroArmario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CadastroArmario getCadastroArmario() {
        return cadastroArmario;
    }

    public void setCadastroArmario(CadastroArmario cadastroArmario) {
        this.cadastroArmario = cadastroArmario;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getNumeroArmario() {
        return numeroArmario;
    }

    public void setNumeroArmario(Long numeroArmario) {
        this.numeroArmario = numeroArmario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two distinct unsaved instances with a null identificador are never equal, even when
        // every other field matches; only the same reference matches.
        if (!(obj instanceof ControleArmarioColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleArmarioColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null, and 42 once it is 42L, so the hash
        // changes when the entity is first persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a null Long yields the text "null", so unsaved instances print that
        // way.
        return String.valueOf(identificador);
    }
}

/*
 * Maps the ESPECIE table, a named record for each Empresa with an ativo flag, a sync code and a
 * creation timestamp. dataAtualizacao also serves as the optimistic-lock version, so concurrent
 * edits are detected when an update is saved. equals and hashCode use the sequence id, while
 * toString shows the name.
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
 * A unique constraint is declared over nome together with ID_EMPRESA. The same name may appear
 * under two companies but not twice under one, so a second ("X", company 1) row is rejected.
 */
@Entity
@Table(name = "ESPECIE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_NOME", columnNames = {"nome", "ID_EMPRESA"}))
public class Especie implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESPECIE")
    @SequenceGenerator(name = "GEN_ESPECIE", sequenceName = "GEN_ESPECIE", allocationSize = 1)
    @Column(name = "ID_ESPECIE")
    private Long identificador;

    // Stored as a nullable Short rather than a boolean. This class does not check which values are
    // allowed.
    private Short ativo;

    @Column(length = 100)
    private String codSincronizacao;

    // As the @Version field, this timestamp is set anew by the provider on each update and
    // compared in the update's WHERE clause. Saving a copy loaded before another update therefore
    // fails with an optimistic lock error instead of overwriting.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 250)
    private String nome;

    // Separate from identificador: a text column named ID_ESPECIE_2, up to 100 characters, that
    // the sequence does not generate.
    @Column(name = "ID_ESPECIE_2", length = 100)
    private String idEspecie;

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

    public String getCodSincronizacao() {
        return codSincronizacao;
    }

    public void setCodSincronizacao(String codSincronizacao) {
        this.codSincronizacao = codSincronizacao;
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

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getIdEspecie() {
        return idEspecie;
    }

    public void setIdEspecie(String idEspecie) {
        this.idEspecie = idEspecie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Especie) || identificador == null) {
            return false;
        }
        return identificador.equals(((Especie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the name, which is null until it is set.
        return nome;
    }
}

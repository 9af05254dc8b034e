/*
 * Holds one Pessoa's transport settings for one Empresa in table PESSOA_TRANSPORTE. It also
 * carries a creation timestamp, an optimistic-lock version and a cascaded list of
 * UnidadeFatTransporte children. The unique constraint allows at most one row per Pessoa and
 * Empresa pair. The child rows hold the foreign key back through their pessoaTransporte field.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The table mapping declares the pair (ID_PESSOA, ID_EMPRESA) unique, and JPA applies it when
 * generating the schema. Where the database has the constraint, a second row for the same pair
 * fails when flushed, not when the fields are set.
 */
@Entity
@Table(name = "PESSOA_TRANSPORTE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_PESSOA_TRANSPORTE", columnNames = {"ID_PESSOA", "ID_EMPRESA"}))
public class PessoaTransporte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PESSOA_TRANSPORTE")
    @SequenceGenerator(name = "GEN_PESSOA_TRANSPORTE", sequenceName = "GEN_PESSOA_TRANSPORTE", allocationSize = 1)
    @Column(name = "ID_PESSOA_TRANSPORTE")
    private Long identificador;

    // Version column: the provider sets it on update, and an update based on an older value fails
    // instead of overwriting a concurrent change.
    @Version
    private Timestamp dataAtualizacao;

    // TIMESTAMP keeps date and time; it is null until set by the caller, since nothing here fills
    // it.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    // Each UnidadeFatTransporte must have its pessoaTransporte set to this record, because that
    // field owns the link. Saving this record saves the list, and removing an item from the list
    // deletes its row on flush.
    @OneToMany(mappedBy = "pessoaTransporte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<UnidadeFatTransporte> unidadeFatTransporte = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<UnidadeFatTransporte> getUnidadeFatTransporte() {
        return unidadeFatTransporte;
    }

    public void setUnidadeFatTransporte(List<UnidadeFatTransporte> unidadeFatTransporte) {
        this.unidadeFatTransporte = unidadeFatTransporte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Example: two instances with id 9 are equal; an instance with a null id gives false
        // unless it is the same instance.
        if (!(obj instanceof PessoaTransporte) || identificador == null) {
            return false;
        }
        return identificador.equals(((PessoaTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null id hashes to 0; after saving, the hash is the id's, e.g. 42 for id 42.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps each row of INSTITUICAO_ENSINO to a JPA entity linking a Pessoa to an Empresa, with a
 * creation date and an optimistic-lock version timestamp. The table allows at most one row per
 * person and company pair. Equality, hash and text form use only the sequence id.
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

@Entity
@Table(name = "INSTITUICAO_ENSINO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_INSTITUICAO_ENSINO", columnNames = {"ID_PESSOA", "ID_EMPRESA"}))
public class InstituicaoEnsino implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INSTITUICAO_ENSINO")
    @SequenceGenerator(name = "GEN_INSTITUICAO_ENSINO", sequenceName = "GEN_INSTITUICAO_ENSINO", allocationSize = 1)
    @Column(name = "ID_INSTITUICAO_ENSINO")
    private Long identificador;

    // @Version makes the provider write a new timestamp on each update and check the old one in
    // the UPDATE. If another transaction changed the row first, no row matches and an
    // OptimisticLockException is raised. Setting this field by hand changes which version is
    // checked.
    @Version
    private Timestamp dataAtualizacao;

    // Not managed by the provider, unlike dataAtualizacao, so it must be filled in by whoever
    // creates the row.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself. instanceof rejects null and other types.
        if (!(obj instanceof InstituicaoEnsino) || identificador == null) {
            return false;
        }
        return identificador.equals(((InstituicaoEnsino) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so the hash changes after the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

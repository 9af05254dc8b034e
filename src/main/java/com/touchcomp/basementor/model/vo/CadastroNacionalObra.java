/*
 * Persists one row of CADASTRO_NACIONAL_OBRA: a Short ativo flag, a 100-character codigo, a
 * 500-character descricao and a registration timestamp, with lazy links to an Empresa and a
 * Pessoa. It carries a @Version column, so concurrent updates of the same row are checked when
 * they are flushed. Identity for equals and hashCode is the sequence-generated identificador only.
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
@Table(name = "CADASTRO_NACIONAL_OBRA")
public class CadastroNacionalObra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_NACIONAL_OBRA")
    @SequenceGenerator(name = "GEN_CADASTRO_NACIONAL_OBRA", sequenceName = "GEN_CADASTRO_NACIONAL_OBRA", allocationSize = 1)
    @Column(name = "ID_CADASTRO_NACIONAL_OBRA")
    private Long identificador;

    private Short ativo;

    @Column(length = 100)
    private String codigo;

    /**
     * Optimistic-lock version kept as a timestamp. The provider sets it on each update and
     * rejects, with an OptimisticLockException, an update whose loaded value no longer matches the
     * stored one, so callers leave it to the provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 500)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy link through ID_PESSOA. Like empresa, it is fetched on first access rather than with
     * the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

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

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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
        if (!(obj instanceof CadastroNacionalObra) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroNacionalObra) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null and the Long's hash once it is set, so the hash
     * changes when the entity is first persisted. Keep new instances out of hash-based sets and
     * maps until then.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the descricao text, or null when none was set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}

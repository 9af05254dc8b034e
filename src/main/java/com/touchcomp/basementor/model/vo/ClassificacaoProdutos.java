/*
 * Maps table CLASSIFICACAO_PRODUTOS with a code, a description unique per Empresa, a lazily loaded
 * Empresa, a Short field marca, a creation time and a version timestamp used for optimistic
 * locking. Equality and hashing depend only on the id, and toString shows the description.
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
 * The constraint pairs descricao with ID_EMPRESA, so a description may repeat across companies but
 * not within one. For example, "Parts" can exist once for company 1 and once for company 2.
 */
@Entity
@Table(name = "CLASSIFICACAO_PRODUTOS", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CLASSIFICACAO_PRODUTOS", columnNames = {"descricao", "ID_EMPRESA"}))
public class ClassificacaoProdutos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLASSIFICACAO_PRODUTOS")
    @SequenceGenerator(name = "GEN_CLASSIFICACAO_PRODUTOS", sequenceName = "GEN_CLASSIFICACAO_PRODUTOS", allocationSize = 1)
    @Column(name = "ID_CLASSIFICACAO_PRODUTOS")
    private Long identificador;

    // Mapped as a 100-character column, shorter than the 250 used for descricao; no uniqueness is
    // declared for it.
    @Column(length = 100)
    private String codigo;

    // The provider updates this timestamp on each update and rejects a flush whose value no longer
    // matches the stored row.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    // Lazily fetched; its ID_EMPRESA value is part of the unique key declared on the table.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short marca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Short getMarca() {
        return marca;
    }

    public void setMarca(Short marca) {
        this.marca = marca;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side always yields false, so unsaved instances are equal only to
        // themselves.
        if (!(obj instanceof ClassificacaoProdutos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClassificacaoProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}

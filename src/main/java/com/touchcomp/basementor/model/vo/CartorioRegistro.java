/*
 * Maps CARTORIO_REGISTRO to a JPA entity that stores a descricao with its registration time and an
 * optimistic-lock version. The description must be unique across the whole table and is also what
 * toString returns, while equality uses the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The constraint lists only descricao, with no company column, so a description can exist once in
 * the entire table, not once per Empresa.
 */
@Entity
@Table(name = "CARTORIO_REGISTRO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CARTORIO_REGISTRO", columnNames = {"descricao"}))
public class CartorioRegistro implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CARTORIO_REGISTRO")
    @SequenceGenerator(name = "GEN_CARTORIO_REGISTRO", sequenceName = "GEN_CARTORIO_REGISTRO", allocationSize = 1)
    @Column(name = "ID_CARTORIO_REGISTRO")
    private Long identificador;

    // Updated by the provider on each write. An update made from an outdated copy fails with an
    // optimistic lock error instead of overwriting newer data.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    // Two rows with different keys are unequal even if their descricao matches, though the
    // constraint keeps such duplicates out of the table.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartorioRegistro) || identificador == null) {
            return false;
        }
        return identificador.equals(((CartorioRegistro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}

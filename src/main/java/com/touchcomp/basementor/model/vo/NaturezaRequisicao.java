/*
 * Maps NATUREZA_REQUISICAO, a descricao with a Short contabilizavel flag under a generated key.
 * The table mapping declares descricao unique, and toString returns that descricao for display.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint UNQ1_NATUREZA_REQUISICAO on descricao is part of the mapping. When the
 * schema is generated from it, a second row with an equal descricao is rejected at insert time.
 */
@Entity
@Table(name = "NATUREZA_REQUISICAO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_NATUREZA_REQUISICAO", columnNames = {"descricao"}))
public class NaturezaRequisicao implements InterfaceVO, Serializable {

    // Assigned from GEN_NATUREZA_REQUISICAO on persist, one sequence value per insert.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NATUREZA_REQUISICAO")
    @SequenceGenerator(name = "GEN_NATUREZA_REQUISICAO", sequenceName = "GEN_NATUREZA_REQUISICAO", allocationSize = 1)
    @Column(name = "ID_NATUREZA_REQUISICAO")
    private Long identificador;

    // Boxed Short, so null is a state separate from any number, and unboxing a null value throws
    // NullPointerException.
    private Short contabilizavel;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getContabilizavel() {
        return contabilizavel;
    }

    public void setContabilizavel(Short contabilizavel) {
        this.contabilizavel = contabilizavel;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores descricao; only a shared non-null identificador makes two objects
        // equal.
        if (!(obj instanceof NaturezaRequisicao) || identificador == null) {
            return false;
        }
        return identificador.equals(((NaturezaRequisicao) obj).getIdentificador());
    }

    // Hash is 0 until an id exists.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // May return null when no descricao is set.
    @Override
    public String toString() {
        return descricao;
    }
}

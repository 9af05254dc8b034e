/*
 * Persists a named group of stock centers. Its GrupoCentroEstoqueRelSub rows point back through
 * their grupoCentroEstoqueRel field, which owns the join column. Every persist, merge, remove and
 * refresh on the group cascades to them, and a link removed from the list is deleted. The table
 * declares a unique constraint on the description column, so the database refuses a second group
 * with the same description. Identity for equals and hashCode comes only from the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * UNQ1_GRUPO_CENTRO_ESTOQUE_REL covers only descricao, so a duplicate description fails at insert
 * or update time with a constraint violation rather than in Java.
 */
@Entity
@Table(name = "GRUPO_CENTRO_ESTOQUE_REL", uniqueConstraints = @UniqueConstraint(name = "UNQ1_GRUPO_CENTRO_ESTOQUE_REL", columnNames = {"descricao"}))
public class GrupoCentroEstoqueRel implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CENTRO_ESTOQUE_REL")
    @SequenceGenerator(name = "GEN_GRUPO_CENTRO_ESTOQUE_REL", sequenceName = "GEN_GRUPO_CENTRO_ESTOQUE_REL", allocationSize = 1)
    @Column(name = "ID_GRUPO_CENTRO_ESTOQUE_REL")
    private Long identificador;

    // The child's grupoCentroEstoqueRel must be set to this group as well as the child being added
    // here, because mappedBy leaves the join column to the child side.
    @OneToMany(mappedBy = "grupoCentroEstoqueRel", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoCentroEstoqueRelSub> centroEstoque = new ArrayList<>();

    // Up to 250 characters, and unique across groups through the table constraint above.
    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GrupoCentroEstoqueRelSub> getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(List<GrupoCentroEstoqueRelSub> centroEstoque) {
        this.centroEstoque = centroEstoque;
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
        // Groups without an id compare equal only to themselves, even if their descriptions would
        // collide at the database.
        if (!(obj instanceof GrupoCentroEstoqueRel) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCentroEstoqueRel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the raw description, which is null until one is set.
        return descricao;
    }
}

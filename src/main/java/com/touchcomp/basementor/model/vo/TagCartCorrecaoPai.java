/*
 * Maps a parent tag row with a Double item number and a tag text, owning the TagCartCorrecaoFilho
 * rows that reference it. Children are persisted, merged and deleted through this entity, while
 * the foreign key lives on each child's tagCartCorrecaoPai field.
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

@Entity
@Table(name = "TAG_CART_CORRECAO_PAI")
public class TagCartCorrecaoPai implements InterfaceVO, Serializable {

    /**
     * One value of GEN_TAG_CART_CORRECAO_PAI is used per insert; the key is null before
     * persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TAG_CART_CORRECAO_PAI")
    @SequenceGenerator(name = "GEN_TAG_CART_CORRECAO_PAI", sequenceName = "GEN_TAG_CART_CORRECAO_PAI", allocationSize = 1)
    @Column(name = "ID_TAG_CART_CORRECAO_PAI")
    private Long identificador;

    private Double nroItem;

    @Column(length = 100)
    private String tag;

    /**
     * mappedBy names the child's tagCartCorrecaoPai field, which owns the join column, so a child
     * added here without that field set is saved with no parent. orphanRemoval deletes a child's
     * row once it leaves this list.
     */
    @OneToMany(mappedBy = "tagCartCorrecaoPai", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TagCartCorrecaoFilho> tagCartCorrecaoFilho = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getNroItem() {
        return nroItem;
    }

    public void setNroItem(Double nroItem) {
        this.nroItem = nroItem;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the live list, not a copy, so changes through it are what gets saved.
     */
    public List<TagCartCorrecaoFilho> getTagCartCorrecaoFilho() {
        return tagCartCorrecaoFilho;
    }

    public void setTagCartCorrecaoFilho(List<TagCartCorrecaoFilho> tagCartCorrecaoFilho) {
        this.tagCartCorrecaoFilho = tagCartCorrecaoFilho;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes any other object unequal, so two unsaved parents never match.
        if (!(obj instanceof TagCartCorrecaoPai) || identificador == null) {
            return false;
        }
        return identificador.equals(((TagCartCorrecaoPai) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 before persisting and the key's hash after, so the value changes once the key
        // is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" when none is set.
        return String.valueOf(identificador);
    }
}

/*
 * Maps a SEARCH_CLASS row holding a class name of up to 250 characters and owning its list of
 * SearchClassField rows. The one-to-many is joined through an ID_SEARCH_CLASS column on the child
 * table, and every persistence operation cascades from this parent to its fields.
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
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "SEARCH_CLASS")
public class SearchClass implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one GEN_SEARCH_CLASS value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SEARCH_CLASS")
    @SequenceGenerator(name = "GEN_SEARCH_CLASS", sequenceName = "GEN_SEARCH_CLASS", allocationSize = 1)
    @Column(name = "ID_SEARCH_CLASS")
    private Long identificador;

    /**
     * cascade ALL with orphanRemoval: saving or removing this entity does the same to its fields,
     * and a field taken out of the list is deleted rather than left unlinked. The list starts
     * empty, so a new instance returns an empty list rather than null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SEARCH_CLASS")
    private List<SearchClassField> searchFields = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<SearchClassField> getSearchFields() {
        return searchFields;
    }

    public void setSearchFields(List<SearchClassField> searchFields) {
        this.searchFields = searchFields;
    }

    @Override
    public boolean equals(Object obj) {
        // A null identificador makes this return false for any other object, so new instances
        // match only themselves.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClass) || identificador == null) {
            return false;
        }
        return identificador.equals(((SearchClass) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like any other field; length 250 sets the column size
     * the provider uses.
     */
    @Column(length = 250)
    private String classe;

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }
}

/*
 * Maps a SEARCH_CLASS_USER_PREF row that owns a list of SearchClassUserPrefCol entries, each
 * pointing at a SearchClassField and storing a columnSize. The children carry the
 * ID_SEARCH_CLASS_USER_PREF foreign key, and all persistence operations cascade from this parent
 * to them.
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
@Table(name = "SEARCH_CLASS_USER_PREF")
public class SearchClassUserPref implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SEARCH_CLASS_USER_PREF")
    @SequenceGenerator(name = "GEN_SEARCH_CLASS_USER_PREF", sequenceName = "GEN_SEARCH_CLASS_USER_PREF", allocationSize = 1)
    @Column(name = "ID_SEARCH_CLASS_USER_PREF")
    private Long identificador;

    /**
     * cascade ALL plus orphanRemoval: an entry removed from the list is deleted, and saving or
     * deleting the preference does the same to its entries. The list starts empty, so a new
     * instance returns an empty list, not null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SEARCH_CLASS_USER_PREF")
    private List<SearchClassUserPrefCol> fieldsPref = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<SearchClassUserPrefCol> getFieldsPref() {
        return fieldsPref;
    }

    public void setFieldsPref(List<SearchClassUserPrefCol> fieldsPref) {
        this.fieldsPref = fieldsPref;
    }

    @Override
    public boolean equals(Object obj) {
        // A null identificador makes this false for any other object.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClassUserPref) || identificador == null) {
            return false;
        }
        return identificador.equals(((SearchClassUserPref) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved; the value changes once the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

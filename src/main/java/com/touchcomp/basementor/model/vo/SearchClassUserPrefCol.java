/*
 * Maps one column entry of a SearchClassUserPref: an Integer columnSize plus a lazy reference to
 * the SearchClassField it belongs to. The ID_SEARCH_CLASS_USER_PREF column that binds it to its
 * parent is declared on the parent side, so this class has no field for the parent and cannot
 * reach it.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "SEARCH_CLASS_USER_PREF_COL")
public class SearchClassUserPrefCol implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SEARCH_CLASS_USER_PREF_COL")
    @SequenceGenerator(name = "GEN_SEARCH_CLASS_USER_PREF_COL", sequenceName = "GEN_SEARCH_CLASS_USER_PREF_COL", allocationSize = 1)
    @Column(name = "ID_SEARCH_CLASS_USER_PREF_COL")
    private Long identificador;

    /**
     * Boxed, so it may be null when no size has been stored; no range is enforced here.
     */
    private Integer columnSize;

    /**
     * Lazy: the SearchClassField is fetched on first access, inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SEARCH_CLASS_FIELD")
    private SearchClassField searchClassField;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getColumnSize() {
        return columnSize;
    }

    public void setColumnSize(Integer columnSize) {
        this.columnSize = columnSize;
    }

    public SearchClassField getSearchClassField() {
        return searchClassField;
    }

    public void setSearchClassField(SearchClassField searchClassField) {
        this.searchClassField = searchClassField;
    }

    @Override
    public boolean equals(Object obj) {
        // Unsaved entries, whose id is null, equal only themselves.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClassUserPrefCol) || identificador == null) {
            return false;
        }
        return identificador.equals(((SearchClassUserPrefCol) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" before the entry is saved.
        return String.valueOf(identificador);
    }
}

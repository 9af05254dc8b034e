/*
 * Maps a SEARCH_CLASS_FIELD_NODO row tying a pathField and a fieldClass to a Nodo, together with
 * defaultCriteria, defaultValue and ativo values. This class has no reference to SearchClassField;
 * the two only share field names such as pathField and fieldClass. Identity comes from the
 * sequence key alone.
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
@Table(name = "SEARCH_CLASS_FIELD_NODO")
public class SearchClassFieldNodo implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, as allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SEARCH_CLASS_FIELD_NODO")
    @SequenceGenerator(name = "GEN_SEARCH_CLASS_FIELD_NODO", sequenceName = "GEN_SEARCH_CLASS_FIELD_NODO", allocationSize = 1)
    @Column(name = "ID_SEARCH_CLASS_FIELD_NODO")
    private Long identificador;

    /**
     * Boxed Short; null is possible besides any stored number.
     */
    private Short ativo;

    /**
     * Boxed Integer that may be null; this class gives its values no meaning and checks no range.
     */
    private Integer defaultCriteria;

    /**
     * Kept as text of up to 100 characters whatever type fieldClass names; this class does no
     * conversion, so readers must parse it themselves.
     */
    @Column(length = 100)
    private String defaultValue;

    @Column(length = 100)
    private String fieldClass;

    /**
     * Lazy: the Nodo is loaded on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    /**
     * Up to 250 characters, matching the pathField size used in SearchClassField.
     */
    @Column(length = 250)
    private String pathField;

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

    public Integer getDefaultCriteria() {
        return defaultCriteria;
    }

    public void setDefaultCriteria(Integer defaultCriteria) {
        this.defaultCriteria = defaultCriteria;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getFieldClass() {
        return fieldClass;
    }

    public void setFieldClass(String fieldClass) {
        this.fieldClass = fieldClass;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public String getPathField() {
        return pathField;
    }

    public void setPathField(String pathField) {
        this.pathField = pathField;
    }

    @Override
    public boolean equals(Object obj) {
        // With a null identificador any other object is unequal, so new instances match only
        // themselves.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClassFieldNodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((SearchClassFieldNodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

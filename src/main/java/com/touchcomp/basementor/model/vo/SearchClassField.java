/*
 * Maps a SEARCH_CLASS_FIELD row made of descricao, fieldClass, fieldTypeOpt and pathField strings,
 * a Short ativo and the Integers percSize and visibleOpt. Rows are tied to a SearchClass through
 * the ID_SEARCH_CLASS join column that SearchClass declares, and SearchClassUserPrefCol refers to
 * them by ID_SEARCH_CLASS_FIELD. Equality and hashing use the sequence key, while the text form is
 * the description.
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

@Entity
@Table(name = "SEARCH_CLASS_FIELD")
public class SearchClassField implements InterfaceVO, Serializable {

    /**
     * allocationSize 1: one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SEARCH_CLASS_FIELD")
    @SequenceGenerator(name = "GEN_SEARCH_CLASS_FIELD", sequenceName = "GEN_SEARCH_CLASS_FIELD", allocationSize = 1)
    @Column(name = "ID_SEARCH_CLASS_FIELD")
    private Long identificador;

    /**
     * Boxed Short, so it can be null as well as any stored number; nothing here limits its values.
     */
    private Short ativo;

    /**
     * The string columns are sized 250 or 100 through their length attributes; values are stored
     * as given, with no checks in this class.
     */
    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String fieldClass;

    @Column(length = 100)
    private String fieldTypeOpt;

    @Column(length = 250)
    private String pathField;

    /**
     * percSize and visibleOpt are boxed Integers that may be null; no range is enforced here.
     */
    private Integer percSize;

    private Integer visibleOpt;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFieldClass() {
        return fieldClass;
    }

    public void setFieldClass(String fieldClass) {
        this.fieldClass = fieldClass;
    }

    public String getFieldTypeOpt() {
        return fieldTypeOpt;
    }

    public void setFieldTypeOpt(String fieldTypeOpt) {
        this.fieldTypeOpt = fieldTypeOpt;
    }

    public String getPathField() {
        return pathField;
    }

    public void setPathField(String pathField) {
        this.pathField = pathField;
    }

    public Integer getPercSize() {
        return percSize;
    }

    public void setPercSize(Integer percSize) {
        this.percSize = percSize;
    }

    public Integer getVisibleOpt() {
        return visibleOpt;
    }

    public void setVisibleOpt(Integer visibleOpt) {
        this.visibleOpt = visibleOpt;
    }

    @Override
    public boolean equals(Object obj) {
        // Unsaved instances, with a null id, equal only themselves.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchClassField) || identificador == null) {
            return false;
        }
        return identificador.equals(((SearchClassField) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id and changes once the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, so it yields null when no description is set, and two different
        // rows with the same description print alike.
        return descricao;
    }
}

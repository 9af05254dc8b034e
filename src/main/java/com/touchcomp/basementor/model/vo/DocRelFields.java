/*
 * JPA entity for table DOC_REL_FIELDS that describes one field entry of a DocRelatoriosRev. Each
 * row holds three key strings, a class name, a field name and path, a description and an ordering
 * number. It owns a one-to-one DocRelFieldsType through ID_DOC_REL_FIELDS_TYPE with full cascade,
 * so that type row is persisted, merged and removed along with this entity. Equality and hashing
 * rest on the sequence id, and toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "DOC_REL_FIELDS")
public class DocRelFields implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_FIELDS")
    @SequenceGenerator(name = "GEN_DOC_REL_FIELDS", sequenceName = "GEN_DOC_REL_FIELDS", allocationSize = 1)
    @Column(name = "ID_DOC_REL_FIELDS")
    private Long identificador;

    /**
     * This is one of three separate key columns, each sized 250 in the column definition; the
     * class neither relates them to one another nor validates them.
     */
    @Column(length = 250)
    private String chave;

    @Column(length = 250)
    private String chaveSequencial;

    @Column(length = 250)
    private String chaveTexto;

    /**
     * The class name, field and field path columns are sized 100, smaller than the 250 used for
     * the keys and description.
     */
    @Column(length = 100)
    private String classe;

    @Column(length = 250)
    private String descricao;

    /**
     * Cascade ALL applies persist, merge, remove, refresh and detach to the linked type. Because
     * this side holds the join column, saving after setting a type writes that type's id into
     * ID_DOC_REL_FIELDS_TYPE, and removing this entity also removes the linked type.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_DOC_REL_FIELDS_TYPE")
    private DocRelFieldsType docRelFieldsType;

    @Column(length = 100)
    private String field;

    @Column(length = 100)
    private String fieldPath;

    /**
     * Has no default and stays null until assigned.
     */
    private Short nrSequencial;

    /**
     * Many field entries may reference one revision; lazy fetch means the revision is loaded on
     * first access, inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DOC_RELATORIOS_REV")
    private DocRelatoriosRev docRelatoriosRev;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getChaveSequencial() {
        return chaveSequencial;
    }

    public void setChaveSequencial(String chaveSequencial) {
        this.chaveSequencial = chaveSequencial;
    }

    public String getChaveTexto() {
        return chaveTexto;
    }

    public void setChaveTexto(String chaveTexto) {
        this.chaveTexto = chaveTexto;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public DocRelFieldsType getDocRelFieldsType() {
        return docRelFieldsType;
    }

    /**
     * Replaces the linked type; through cascade ALL, a new type with no id yet is persisted
     * together with this entity.
     */
    public void setDocRelFieldsType(DocRelFieldsType docRelFieldsType) {
        this.docRelFieldsType = docRelFieldsType;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFieldPath() {
        return fieldPath;
    }

    public void setFieldPath(String fieldPath) {
        this.fieldPath = fieldPath;
    }

    public Short getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Short nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public DocRelatoriosRev getDocRelatoriosRev() {
        return docRelatoriosRev;
    }

    public void setDocRelatoriosRev(DocRelatoriosRev docRelatoriosRev) {
        this.docRelatoriosRev = docRelatoriosRev;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this false for any object but this same instance; otherwise any
        // DocRelFields with an equal id matches, even when its keys or fields differ.
        if (!(obj instanceof DocRelFields) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelFields) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset.
        return descricao;
    }
}

/*
 * JPA entity for table DOC_REL_GROUP_FIELDS. Each row holds a class name, a method name and a
 * description, a lazy link to a Nodo through ID_NODO, and an owned DocRelGroupFieldsType through
 * ID_GROUP_FIELD_TYPE. The type link cascades all operations, so the type is saved and deleted
 * together with this row. Identity is the sequence id alone, and toString shows the description.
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
@Table(name = "DOC_REL_GROUP_FIELDS")
public class DocRelGroupFields implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_GROUP_FIELDS")
    @SequenceGenerator(name = "GEN_DOC_REL_GROUP_FIELDS", sequenceName = "GEN_DOC_REL_GROUP_FIELDS", allocationSize = 1)
    @Column(name = "ID_DOC_REL_GROUP_FIELDS")
    private Long identificador;

    @Column(length = 100)
    private String classe;

    @Column(length = 250)
    private String descricao;

    /**
     * The join column is ID_GROUP_FIELD_TYPE, a name that does not follow the target table's name.
     * Cascade ALL means saving this entity also inserts a new type, and deleting it deletes the
     * type.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_GROUP_FIELD_TYPE")
    private DocRelGroupFieldsType groupFieldType;

    /**
     * Stored as a plain string sized 100 in the column definition; nothing in this class resolves
     * it or checks it against classe.
     */
    @Column(length = 100)
    private String metodo;

    /**
     * Many group fields may reference one Nodo; it is fetched lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public DocRelGroupFieldsType getGroupFieldType() {
        return groupFieldType;
    }

    public void setGroupFieldType(DocRelGroupFieldsType groupFieldType) {
        this.groupFieldType = groupFieldType;
    }

    public String getMetodo() {
        return metodo;
    }

    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes equals false for every other object; saved instances match only on an
        // equal id.
        if (!(obj instanceof DocRelGroupFields) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelGroupFields) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description has been set.
        return descricao;
    }
}

/*
 * Persists rows of TIPO_ITEM_FICHA_TECNICA, each a generated key, a short code and a description.
 * Code and description are kept as given; equality and hashing use only the key, and the
 * description is the printed form.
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

/**
 * The kind of an item of a technical sheet model; its code tells the screens which field edits the
 * item's value (4 is a list of options).
 */
@Entity
@Table(name = "TIPO_ITEM_FICHA_TECNICA")
public class TipoItemFichaTecnica implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert from GEN_TIPO_ITEM_FICHA_TECNICA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_ITEM_FICHA_TECNICA")
    @SequenceGenerator(name = "GEN_TIPO_ITEM_FICHA_TECNICA", sequenceName = "GEN_TIPO_ITEM_FICHA_TECNICA", allocationSize = 1)
    @Column(name = "ID_TIPO_ITEM_FICHA_TECNICA")
    private Long identificador;

    /**
     * Stored as a nullable Short; this class holds no mapping from code values to behaviour and
     * does not check them.
     */
    private Short codigo;

    /**
     * Up to 100 characters in the column definition, shorter than the 250 used by several sibling
     * entities.
     */
    @Column(length = 100)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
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
        if (!(obj instanceof TipoItemFichaTecnica) || identificador == null) {
            return false;
        }
        // Two rows sharing a code but not a key are unequal.
        return identificador.equals(((TipoItemFichaTecnica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash of the key, 0 when it is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Null when no description is set.
        return descricao;
    }
}

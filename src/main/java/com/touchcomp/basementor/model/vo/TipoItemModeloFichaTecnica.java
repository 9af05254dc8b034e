/*
 * Maps TIPO_ITEM_MODEL_FICHA_TECNI rows of a generated key, a short code and a string field clazz.
 * The code, not a description, serves as the printed form, while equality and hashing rely on the
 * key.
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
@Table(name = "TIPO_ITEM_MODEL_FICHA_TECNI")
public class TipoItemModeloFichaTecnica implements InterfaceVO, Serializable {

    /**
     * Generated from GEN_TIPO_ITEM_MODEL_FICHA_TECNI one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_ITEM_MODEL_FICHA_TECNI")
    @SequenceGenerator(name = "GEN_TIPO_ITEM_MODEL_FICHA_TECNI", sequenceName = "GEN_TIPO_ITEM_MODEL_FICHA_TECNI", allocationSize = 1)
    @Column(name = "ID_TIPO_ITEM_MODEL_FICHA_TECNI")
    private Long identificador;

    /**
     * A string of up to 100 characters; nothing in this class interprets its content.
     */
    @Column(length = 100)
    private String clazz;

    private Short codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoItemModeloFichaTecnica) || identificador == null) {
            return false;
        }
        // clazz and codigo are ignored by equality.
        return identificador.equals(((TipoItemModeloFichaTecnica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Avoids calling toString on a null code: an unset code yields null, and a code of 3
        // yields "3".
        return codigo == null ? null : codigo.toString();
    }
}

/*
 * Maps a row of ITEM_TIPO_ADVERTENCIA that holds just a description. Identity comes from the
 * sequence id, and the description serves as the display text.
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
@Table(name = "ITEM_TIPO_ADVERTENCIA")
public class ItemTipoAdvertencia implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert, and the id stays null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TIPO_ADVERTENCIA")
    @SequenceGenerator(name = "GEN_ITEM_TIPO_ADVERTENCIA", sequenceName = "GEN_ITEM_TIPO_ADVERTENCIA", allocationSize = 1)
    @Column(name = "ID_ITEM_TIPO_ADVERTENCIA")
    private Long identificador;

    /**
     * The column holds up to 250 characters. The setter does not trim the text or check its
     * length.
     */
    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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
        // Unsaved items equal only themselves. Saved ones match on id alone, so two rows with the
        // same description but different ids are not equal.
        if (!(obj instanceof ItemTipoAdvertencia) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTipoAdvertencia) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description itself, so it is null when none is set.
        return descricao;
    }
}

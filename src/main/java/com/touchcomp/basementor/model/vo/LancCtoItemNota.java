/*
 * Maps LANC_CTO_ITEM_NOTA as an entity that carries only a sequence-generated id. Its identity,
 * equality, hash and text form all come from that one value.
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
@Table(name = "LANC_CTO_ITEM_NOTA")
public class LancCtoItemNota implements InterfaceVO, Serializable {

    /**
     * The id is drawn from GEN_LANC_CTO_ITEM_NOTA one value at a time and written to column
     * ID_LANC_CTO_ITEM_NOTA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANC_CTO_ITEM_NOTA")
    @SequenceGenerator(name = "GEN_LANC_CTO_ITEM_NOTA", sequenceName = "GEN_LANC_CTO_ITEM_NOTA", allocationSize = 1)
    @Column(name = "ID_LANC_CTO_ITEM_NOTA")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Since there are no other fields, an unsaved instance with a null id is equal only to
        // itself.
        if (!(obj instanceof LancCtoItemNota) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancCtoItemNota) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved instance prints as the text "null".
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for table LOTE_LANC_RES holding a sequence id and an Integer numeroLote. Equality,
 * hashing and toString look only at the id, so numeroLote plays no part in identity and two rows
 * may share the same lot number.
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
@Table(name = "LOTE_LANC_RES")
public class LoteLancRes implements InterfaceVO, Serializable {

    /**
     * The id comes from sequence GEN_LOTE_LANC_RES, one value per insert, and stays null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_LANC_RES")
    @SequenceGenerator(name = "GEN_LOTE_LANC_RES", sequenceName = "GEN_LOTE_LANC_RES", allocationSize = 1)
    @Column(name = "ID_LOTE_LANC_RES")
    private Long identificador;

    /**
     * Mapped as a default basic column; nothing here checks it for null or duplicates.
     */
    private Integer numeroLote;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNumeroLote() {
        return numeroLote;
    }

    public void setNumeroLote(Integer numeroLote) {
        this.numeroLote = numeroLote;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Non-matching types and an unsaved receiver both return false.
        if (!(obj instanceof LoteLancRes) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteLancRes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null id to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows "null" for an unsaved instance, e.g. "15" for id 15.
        return String.valueOf(identificador);
    }
}

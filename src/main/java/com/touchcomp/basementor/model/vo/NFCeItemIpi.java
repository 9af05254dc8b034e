/*
 * Stores the IPI rate of one item in NF_CE_ITEM_IPI. NFCeItem holds the foreign key and cascades
 * all operations here, while this class keeps no reference back. Identity rests on the sequence
 * id.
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
@Table(name = "NF_CE_ITEM_IPI")
public class NFCeItemIpi implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE_ITEM_IPI")
    @SequenceGenerator(name = "GEN_NF_CE_ITEM_IPI", sequenceName = "GEN_NF_CE_ITEM_IPI", allocationSize = 1)
    @Column(name = "ID_NF_CE_ITEM_IPI")
    private Long identificador;

    /**
     * Named plain aliquota, unlike aliquotaIcms in NFCeItemIcms, so code reading both rates calls
     * differently named getters.
     */
    private Double aliquota;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    /**
     * Id-based equality: an unsaved row equals only itself, and hashCode moves from 0 to the id's
     * hash once saved, so id 8 gives 8.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCeItemIpi) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCeItemIpi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

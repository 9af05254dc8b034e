/*
 * Persistent record for one row of ITEM_PACKING_EMBAL_PRODU_OS, tied to a parent
 * EmbalagemProducaoOS through a lazily loaded many-to-one link. The database sequence assigns its
 * key at insert time. Equality, hashing and the text form all rest on that key, so a new unsaved
 * instance equals only itself.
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
@Table(name = "ITEM_PACKING_EMBAL_PRODU_OS")
public class ItemPackingEmbalagemProducaoOS implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes every insert fetch exactly one sequence value, so ids follow the
     * sequence with no block reserved locally.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PACKING_EMBAL_PRODU_OS")
    @SequenceGenerator(name = "GEN_ITEM_PACKING_EMBAL_PRODU_OS", sequenceName = "GEN_ITEM_PACKING_EMBAL_PRODU_OS", allocationSize = 1)
    @Column(name = "ID_ITEM_PACKING_EMBAL_PRODU_OS")
    private Long identificador;

    /**
     * The parent row loads only when first accessed, so reading it after the persistence context
     * has closed can fail. This side writes ID_EMBALAGEM_PRODUCAO_OS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM_PRODUCAO_OS")
    private EmbalagemProducaoOS embalagemProducaoOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EmbalagemProducaoOS getEmbalagemProducaoOS() {
        return embalagemProducaoOS;
    }

    public void setEmbalagemProducaoOS(EmbalagemProducaoOS embalagemProducaoOS) {
        this.embalagemProducaoOS = embalagemProducaoOS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the row is not yet persisted, so two distinct unsaved instances never
        // compare equal.
        if (!(obj instanceof ItemPackingEmbalagemProducaoOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPackingEmbalagemProducaoOS) obj).getIdentificador());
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

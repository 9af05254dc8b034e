/*
 * Stores ITEM_REPRESENTANTE_REGIAO rows, each naming one Regiao through ID_REGIAO under a
 * sequence-generated id. No owner link is mapped in this class. Equals, hashCode and toString use
 * identificador alone.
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
@Table(name = "ITEM_REPRESENTANTE_REGIAO")
public class ItemRepresentanteRegiao implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ITEM_REPRESENTANTE_REGIAO with allocationSize 1; the value is null until the
     * row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REPRESENTANTE_REGIAO")
    @SequenceGenerator(name = "GEN_ITEM_REPRESENTANTE_REGIAO", sequenceName = "GEN_ITEM_REPRESENTANTE_REGIAO", allocationSize = 1)
    @Column(name = "ID_ITEM_REPRESENTANTE_REGIAO")
    private Long identificador;

    /**
     * Lazy, so the Regiao is fetched on first access within an open persistence context; nothing
     * here blocks duplicate regions.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIAO")
    private Regiao regiao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Regiao getRegiao() {
        return regiao;
    }

    public void setRegiao(Regiao regiao) {
        this.regiao = regiao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two new rows for the same region are unequal because their ids are null.
        if (!(obj instanceof ItemRepresentanteRegiao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRepresentanteRegiao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id exists and the Long hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

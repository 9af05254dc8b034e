/*
 * Persists one link between a CentroCusto and the GrupoCentroCustoRel that contains it. This side
 * holds both foreign keys, ID_CENTRO_CUSTO and ID_GRUPO_CENTRO_CUSTO_REL. The group a row belongs
 * to is therefore whatever grupoCentroCustoRel holds when the row is flushed, not which list it
 * was added to. Both references load lazily, and equality and hashing use the generated id alone.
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
@Table(name = "GRUPO_CENTRO_CUSTO_REL_SUB")
public class GrupoCentroCustoRelSub implements InterfaceVO, Serializable {

    /**
     * Each insert takes its own value from GEN_GRUPO_CENTRO_CUSTO_REL_SUB because allocationSize
     * is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CENTRO_CUSTO_REL_SUB")
    @SequenceGenerator(name = "GEN_GRUPO_CENTRO_CUSTO_REL_SUB", sequenceName = "GEN_GRUPO_CENTRO_CUSTO_REL_SUB", allocationSize = 1)
    @Column(name = "ID_GRUPO_CENTRO_CUSTO_REL_SUB")
    private Long identificador;

    /**
     * Lazy, so the CentroCusto is read from the database only on first access, and that access
     * needs the entity to still be attached to an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * This is the owning field that mappedBy in GrupoCentroCustoRel names; leaving it null stores
     * a link row with no group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CENTRO_CUSTO_REL")
    private GrupoCentroCustoRel grupoCentroCustoRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public GrupoCentroCustoRel getGrupoCentroCustoRel() {
        return grupoCentroCustoRel;
    }

    public void setGrupoCentroCustoRel(GrupoCentroCustoRel grupoCentroCustoRel) {
        this.grupoCentroCustoRel = grupoCentroCustoRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved links with null ids are unequal even when both point to the same cost center
        // and the same group.
        if (!(obj instanceof GrupoCentroCustoRelSub) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCentroCustoRelSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf on a null Long yields the text "null", so an unsaved link prints "null" and a
     * saved one prints its id, e.g. "15".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps ITEM_AGRUP_CENTRO_CUSTO as a JPA entity that places one CentroCusto in one
 * AgrupamentoCentroCusto, with both links fetched lazily. A convenience constructor takes only the
 * CentroCusto and leaves the agrupamento to be set later through its setter. Identity rests on the
 * sequence-assigned identificador.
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
@Table(name = "ITEM_AGRUP_CENTRO_CUSTO")
public class ItemAgrupamentoCentroCusto implements InterfaceVO, Serializable {

    /**
     * allocationSize 1: one value from GEN_ITEM_AGRUP_CENTRO_CUSTO per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_AGRUP_CENTRO_CUSTO")
    @SequenceGenerator(name = "GEN_ITEM_AGRUP_CENTRO_CUSTO", sequenceName = "GEN_ITEM_AGRUP_CENTRO_CUSTO", allocationSize = 1)
    @Column(name = "ID_ITEM_AGRUP_CENTRO_CUSTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AGRUPAMENTO")
    private AgrupamentoCentroCusto agrupamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * JPA needs this no-argument constructor to build instances for rows it reads.
     */
    public ItemAgrupamentoCentroCusto() {
    }

    /**
     * Leaves agrupamento and identificador null, so ID_AGRUPAMENTO stays empty unless
     * setAgrupamento is called before the insert.
     */
    public ItemAgrupamentoCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AgrupamentoCentroCusto getAgrupamento() {
        return agrupamento;
    }

    public void setAgrupamento(AgrupamentoCentroCusto agrupamento) {
        this.agrupamento = agrupamento;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items compare equal only by reference.
        if (!(obj instanceof ItemAgrupamentoCentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAgrupamentoCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before an identificador is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows "null" for an item not yet stored.
        return String.valueOf(identificador);
    }
}

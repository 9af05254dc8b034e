/*
 * Maps one row of GRADE_ITEM_AJUSTE_ESTOQUE that holds a quantity attached to a stock adjustment
 * item through a lazy foreign key. Besides accessors, it only defines identity by the
 * sequence-generated id, with a hash and text form derived from that id.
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

/**
 * The quantity of a product of a stock adjustment.
 */
@Entity
@Table(name = "GRADE_ITEM_AJUSTE_ESTOQUE")
public class GradeItemAjusteEstoque implements InterfaceVO, Serializable {

    /**
     * Each insert fetches one value from GEN_GRADE_ITEM_AJUSTE_ESTOQUE, because the allocation
     * size is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_AJUSTE_ESTOQUE")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_AJUSTE_ESTOQUE", sequenceName = "GEN_GRADE_ITEM_AJUSTE_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_AJUSTE_ESTOQUE")
    private Long identificador;

    /**
     * This owns ID_ITEM_AJUSTE_ESTOQUE. Because it is lazy, the adjustment item is read only when
     * accessed, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_AJUSTE_ESTOQUE")
    private ItemAjusteEstoque itemAjusteEstoque;

    /**
     * This is a nullable Double, so unboxing it unset throws a NullPointerException.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemAjusteEstoque getItemAjusteEstoque() {
        return itemAjusteEstoque;
    }

    public void setItemAjusteEstoque(ItemAjusteEstoque itemAjusteEstoque) {
        this.itemAjusteEstoque = itemAjusteEstoque;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every other object unequal. Saved rows match on id only.
        if (!(obj instanceof GradeItemAjusteEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeItemAjusteEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before save and the id's hash after, so the hash changes when the id is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

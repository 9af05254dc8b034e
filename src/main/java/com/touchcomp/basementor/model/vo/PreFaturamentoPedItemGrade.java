/*
 * A JPA entity that forms the leaf level of the pre-billing tree: one quantity for one
 * GradeItemPedido under a PreFaturamentoPedItem. It is reached through the item's mappedBy list,
 * and the cascade from that list saves and deletes it. The key comes from its own sequence, and
 * equality and hashing use that key alone.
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
@Table(name = "PRE_FATUR_PED_ITEM_GRADE")
public class PreFaturamentoPedItemGrade implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_FATUR_PED_ITEM_GRADE")
    @SequenceGenerator(name = "GEN_PRE_FATUR_PED_ITEM_GRADE", sequenceName = "GEN_PRE_FATUR_PED_ITEM_GRADE", allocationSize = 1)
    @Column(name = "ID_PRE_FATUR_PED_ITEM_GRADE")
    private Long identificador;

    /**
     * The grade of the order item is referenced through ID_GRADE_ITEM_PEDIDO and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_PEDIDO")
    private GradeItemPedido gradeItemPedido;

    /**
     * This field owns the link that the parent's list maps by. If it is left null, a grade placed
     * in the list is saved without ID_PRE_FATURAMENTO_PED_ITEM.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_FATURAMENTO_PED_ITEM")
    private PreFaturamentoPedItem preFaturamentoPedItem;

    /**
     * A nullable Double with no range check here; whether it adds up to the item's quantidadeTotal
     * is left to the calling code.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public PreFaturamentoPedItem getPreFaturamentoPedItem() {
        return preFaturamentoPedItem;
    }

    public void setPreFaturamentoPedItem(PreFaturamentoPedItem preFaturamentoPedItem) {
        this.preFaturamentoPedItem = preFaturamentoPedItem;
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
        // A null id gives false for any other object, so unsaved grade rows stay distinct.
        if (!(obj instanceof PreFaturamentoPedItemGrade) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreFaturamentoPedItemGrade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the row is saved and follows the id afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

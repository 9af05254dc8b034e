/*
 * Holds one grade line: the GradeItemPedido it covers, a back-reference to its owning item in this
 * package and an Object-typed quantity, with plain accessors.
 */
package com.touchcomp.basementor.model.deprecated;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

public class PreFaturamentoPedItemGrade {

    private GradeItemPedido gradeItemPedido;

    /**
     * Setting this does not add the line to the item's grade list, so callers set both sides
     * themselves.
     */
    private PreFaturamentoPedItem preFaturamentoPedItem;

    /**
     * Object-typed, so no numeric type or range is enforced and readers must cast.
     */
    private Object quantidade;

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem getPreFaturamentoPedItem() {
        return preFaturamentoPedItem;
    }

    public void setPreFaturamentoPedItem(com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem preFaturamentoPedItem) {
        this.preFaturamentoPedItem = preFaturamentoPedItem;
    }

    public Object getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Object quantidade) {
        this.quantidade = quantidade;
    }
}

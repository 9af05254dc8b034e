/*
 * Holds one order item for a return: the order line, its product and unit value, fixed at
 * construction, plus the grids that callers add through getGrades.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import java.util.ArrayList;
import java.util.List;

/** An item of an order in a return. */
public class VOPedItem implements VODocumentoItem<ItemPedido> {

    private final ItemPedido source;
    private final Produto produto;
    /**
     * Kept as passed in; nothing here derives it from the order line or checks it, so it may be
     * null.
     */
    private final Double valorUnitario;
    /**
     * Empty at first and returned live by getGrades, so added grids belong to this item.
     */
    private final List<VODocumentoItemGrade> grades = new ArrayList<>();

    public VOPedItem(ItemPedido source, Produto produto, Double valorUnitario) {
        this.source = source;
        this.produto = produto;
        this.valorUnitario = valorUnitario;
    }

    @Override
    public ItemPedido getSource() {
        return source;
    }

    @Override
    public Produto getProduto() {
        return produto;
    }

    @Override
    public Double getValorUnitario() {
        return valorUnitario;
    }

    @Override
    public List<VODocumentoItemGrade> getGrades() {
        return grades;
    }
}

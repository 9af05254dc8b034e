/*
 * Lays out four columns for an order-item closing summary (item, quantity, gross value and total
 * value), passing 70 for the item column and 10 for each value column.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComercioResFechamColumnModel extends StandardColumnModel {

    public ItemPedidoComercioResFechamColumnModel() {
        addColumn(criaColuna(0, 70, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Vr. Bruto"));
        addColumn(criaColuna(3, 10, true, "Vr. Total"));
    }
    
}

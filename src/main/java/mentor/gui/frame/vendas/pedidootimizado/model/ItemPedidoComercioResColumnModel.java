/*
 * Lays out three columns for an order-item summary (item, quantity and value), passing 70 for the
 * item column and 10 for the other two.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComercioResColumnModel extends StandardColumnModel {

    public ItemPedidoComercioResColumnModel() {
        addColumn(criaColuna(0, 70, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
    
}

/*
 * Defines a three-column layout of item, quantity and value, with the item column widest at 70
 * against 10 for the others.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoColumnModel extends StandardColumnModel {

    public ItemPedidoColumnModel() {
        addColumn(criaColuna(0, 70, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
}

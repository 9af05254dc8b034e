/*
 * Defines a three-column item table of item, quantity and value, registered as indexes 0, 1 and 2.
 */
package mentor.gui.frame.vendas.pedido.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoColumnModel extends StandardColumnModel {

    public ItemPedidoColumnModel() {
        addColumn(criaColuna(0, 70, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
}

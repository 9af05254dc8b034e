/*
 * Lays out the five columns of the item-log grid, indexes 0 to 4, as read by
 * ItemPedidoComLogTableModel.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComLogColumnModel extends StandardColumnModel{

    public ItemPedidoComLogColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 30, true, "Situação Anterior"));
        addColumn(criaColuna(2, 30, true, "Situação Atual"));
        addColumn(criaColuna(3, 30, true, "Usuario"));
        addColumn(criaColuna(4, 30, true, "Observação"));
    }   
}

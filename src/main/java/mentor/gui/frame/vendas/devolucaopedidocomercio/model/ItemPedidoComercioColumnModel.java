/*
 * Sets up six columns for listing commercial orders at model indexes 0–5: id, date, total,
 * quantity, item value and a selection column, each created with width 10 and flag true.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComercioColumnModel extends StandardColumnModel {

    public ItemPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido Comercio"));
        addColumn(criaColuna(1, 10, true, "Data Pedido"));
        addColumn(criaColuna(2, 10, true, "Valor Total"));
        addColumn(criaColuna(3, 10, true, "Qtde"));
        addColumn(criaColuna(4, 10, true, "Valor Item"));
        addColumn(criaColuna(5, 10, true, "Selecionar"));
    }
}

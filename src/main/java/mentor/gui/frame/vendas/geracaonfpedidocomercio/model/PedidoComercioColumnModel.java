/*
 * Sets up the four columns of the order table, model indexes 0 to 3: order id, card number, client
 * and total value.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComercioColumnModel extends StandardColumnModel {

    public PedidoComercioColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id. Pedido"));
        addColumn(criaColuna(1, 40, true, "Nr. Cartão"));
        addColumn(criaColuna(2, 100, true, "Cliente"));
        addColumn(criaColuna(3, 30, true, "Valor Total"));
    }
}

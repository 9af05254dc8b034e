/*
 * Defines six columns for an order list: identifier, card number, order status, customer, issue
 * date and total value, added as indexes 0 to 5.
 */
package mentor.gui.frame.vendas.pedido.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoColumnModel extends StandardColumnModel {

    public PedidoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Número Cartão"));
        addColumn(criaColuna(2, 30, true, "Situação Pedido"));
        addColumn(criaColuna(3, 30, true, "Cliente"));
        addColumn(criaColuna(4, 30, true, "Data Emissão"));
        addColumn(criaColuna(5, 30, true, "Valor Total"));
    }
}

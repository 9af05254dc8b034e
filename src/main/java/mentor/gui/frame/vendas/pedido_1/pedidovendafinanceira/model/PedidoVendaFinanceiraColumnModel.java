/*
 * Defines six equal-width columns for a list of financial sales orders: order, client, date,
 * salesperson, status and total value, matching PedidoVendaFinanceiraTableModel's indices 0 to 5.
 */
package mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoVendaFinanceiraColumnModel extends StandardColumnModel {

    public PedidoVendaFinanceiraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Pedido"));
        addColumn(criaColuna(1, 10, true, "Cliente"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 10, true, "Vendedor"));
        addColumn(criaColuna(4, 10, true, "Situação"));
        addColumn(criaColuna(5, 10, true, "Vr. Total"));
    }
}

/*
 * Five columns of width 10 over model indexes 0 to 4 of PedidoComVendaFinanceiraTableModel: order,
 * client, date, seller and total.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComVendaFinanceiraColumnModel extends StandardColumnModel {

    public PedidoComVendaFinanceiraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Pedido"));
        addColumn(criaColuna(1, 10, true, "Cliente"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 10, true, "Vendedor"));
        addColumn(criaColuna(4, 10, true, "Vr. Total"));
    }
}

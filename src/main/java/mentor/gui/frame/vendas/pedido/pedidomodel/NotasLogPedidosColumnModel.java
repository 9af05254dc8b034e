/*
 * Defines five columns for the invoice log, whose indexes 0 to 4 match the cases of
 * NotasLogPedidosTableModel.getValueAt.
 */
package mentor.gui.frame.vendas.pedido.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class NotasLogPedidosColumnModel extends StandardColumnModel {

    public NotasLogPedidosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Nr Nota"));
        addColumn(criaColuna(2, 10, true, "Serie"));
        addColumn(criaColuna(3, 10, true, "Status"));
        addColumn(criaColuna(4, 10, true, "Hora Emissão"));
    }
}

/*
 * Defines six equal-width columns for an order list: identifier, order code, status, payment
 * condition, operation nature and issue date, at model indices 0 to 5.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoColumnModel extends StandardColumnModel {

    public PedidoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Código Pedido"));
        addColumn(criaColuna(2, 30, true, "Situação Pedido"));
        addColumn(criaColuna(3, 30, true, "Cond. Pagamento"));
        addColumn(criaColuna(4, 30, true, "Nat. Operação"));
        addColumn(criaColuna(5, 30, true, "Data Emissão"));
    }
}

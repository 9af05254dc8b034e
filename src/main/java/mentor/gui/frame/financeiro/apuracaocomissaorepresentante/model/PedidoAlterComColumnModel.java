/*
 * Declares seven column headers, indices 0 to 6, for orders: identifier, order code, order status,
 * payment condition, operation nature, issue date and client.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoAlterComColumnModel extends StandardColumnModel {

    public PedidoAlterComColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código Pedido"));
        addColumn(criaColuna(2, 30, true, "Situação Pedido"));
        addColumn(criaColuna(3, 30, true, "Cond. Pagamento"));
        addColumn(criaColuna(4, 30, true, "Nat. Operação"));
        addColumn(criaColuna(5, 10, true, "Data Emissão"));
        addColumn(criaColuna(6, 30, true, "Cliente"));
    }
}

/*
 * Defines six columns for order items under expedition: identifier, auxiliary code, product,
 * quantity, checked quantity and quantity left to check, at model indexes 0 to 5.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemExpPedidoColumnModel extends StandardColumnModel {

    public ItemExpPedidoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Qtd Conferida"));
        addColumn(criaColuna(5, 10, true, "A Conferir"));
    }
}

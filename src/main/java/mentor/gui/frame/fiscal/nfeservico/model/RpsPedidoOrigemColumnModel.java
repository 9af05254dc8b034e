/*
 * Column model with eleven columns, indexes 0 to 10, for order rows: order id and number, client
 * billing unit, item, product id, auxiliary code and name, unit of measure, unit value, quantity
 * and total value. Every column is created with the flag set to true.
 */
package mentor.gui.frame.fiscal.nfeservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class RpsPedidoOrigemColumnModel extends StandardColumnModel {

    public RpsPedidoOrigemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(1, 5, true, "Nr. Pedido"));
        addColumn(criaColuna(2, 20, true, "Unidade Fat. Cliente"));
        addColumn(criaColuna(3, 5, true, "Item"));
        addColumn(criaColuna(4, 5, true, "Id. Produto"));
        addColumn(criaColuna(5, 5, true, "Código Auxiliar"));
        addColumn(criaColuna(6, 20, true, "Produto"));
        addColumn(criaColuna(7, 5, true, "U.M."));
        addColumn(criaColuna(8, 5, true, "Valor Unitário"));
        addColumn(criaColuna(9, 5, true, "Quantidade"));
        addColumn(criaColuna(10, 5, true, "Valor Total"));
    }

}

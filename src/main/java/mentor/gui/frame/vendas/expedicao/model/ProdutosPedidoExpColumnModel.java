/*
 * Defines five columns for an order's products: order item id, product id, auxiliary code, product
 * name and total quantity.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosPedidoExpColumnModel extends StandardColumnModel {

    public ProdutosPedidoExpColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item Pedido"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cod. Auxiliar"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Qtde. Total"));
    }
}

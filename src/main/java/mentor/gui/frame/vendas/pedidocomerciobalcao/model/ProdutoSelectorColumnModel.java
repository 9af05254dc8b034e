/*
 * Two columns for picking a product: "Produto" at model index 0 and "Valor" at index 1.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoSelectorColumnModel extends StandardColumnModel {

    public ProdutoSelectorColumnModel() {

        addColumn(criaColuna(0, 80, true, "Produto"));
        addColumn(criaColuna(1, 10, true, "Valor"));
    }

}

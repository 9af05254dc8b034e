/*
 * Lays out four kit product columns at model indexes 0 to 3: the kit product's identifier,
 * auxiliary code and name, plus the quantity.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoKitColumnModel extends StandardColumnModel {

    public ProdutoKitColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id Produto Kit"));
        addColumn(criaColuna(1, 30, true, "Cod. Aux. Produto Kit"));
        addColumn(criaColuna(2, 70, true, "Produto Kit"));
        addColumn(criaColuna(3, 20, true, "Quantidade"));
    }
}

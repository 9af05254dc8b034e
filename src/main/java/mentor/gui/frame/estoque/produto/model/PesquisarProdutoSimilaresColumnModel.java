/*
 * Lays out three columns for the similar-products search, product identifier, auxiliary code and
 * name, at model indexes 0 to 2.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class PesquisarProdutoSimilaresColumnModel extends StandardColumnModel {

    public PesquisarProdutoSimilaresColumnModel() {

        addColumn(criaColuna(0, 5, true, "Id. Produto"));
        addColumn(criaColuna(1, 5, true, "Cód. Aux. Produto"));
        addColumn(criaColuna(2, 10, true, "Nome Produto"));

    }

}

/*
 * Sets up the four columns of the product list: identifier, auxiliary code, product name and unit,
 * indexed as ItemProdutoApuracidadeEstoqueTableModel serves them.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProdutoApuracidadeEstoqueColumnModel extends StandardColumnModel {

    public ItemProdutoApuracidadeEstoqueColumnModel() {

        addColumn(criaColuna(0, 5, false, "Identificador"));
        addColumn(criaColuna(1, 5, false, "Codigo Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 50, true, "UN"));

    }

}

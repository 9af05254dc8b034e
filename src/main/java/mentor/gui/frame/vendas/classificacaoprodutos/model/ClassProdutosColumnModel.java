/*
 * Defines three columns for a product classification table, identifier, code and description, at
 * widths 10, 20 and 30.
 */
package mentor.gui.frame.vendas.classificacaoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClassProdutosColumnModel extends StandardColumnModel {

    public ClassProdutosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Código"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }

}

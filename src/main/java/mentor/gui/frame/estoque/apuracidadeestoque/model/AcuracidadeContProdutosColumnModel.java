/*
 * Defines the three table columns for a list of product accuracy counts: identifier, date and
 * product count.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class AcuracidadeContProdutosColumnModel extends StandardColumnModel {

    public AcuracidadeContProdutosColumnModel() {

        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 5, true, "Data"));
        addColumn(criaColuna(2, 20, true, "Contagem Produtos"));

    }
}

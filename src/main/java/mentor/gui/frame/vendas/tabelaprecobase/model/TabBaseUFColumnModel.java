/*
 * Defines the four columns in model order, ID, Sigla, Descrição and Ativo, each created by
 * criaColuna with the same settings apart from index and title.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabBaseUFColumnModel extends StandardColumnModel {

    public TabBaseUFColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID"));
        addColumn(criaColuna(1, 10, true, "Sigla"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Ativo"));

    }
}

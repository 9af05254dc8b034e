/*
 * Builds three table columns for model indexes 0 to 2, headed Query, Executado and Auxiliar, added
 * in that order.
 */
package mentor.gui.frame.controleinterno.versao.model;

import mentor.gui.components.table.StandardColumnModel;

public class QueryColumnModel extends StandardColumnModel {

    public QueryColumnModel() {
        addColumn(criaColuna(0, 20, true, "Query"));
        addColumn(criaColuna(1, 10, true, "Executado"));
        addColumn(criaColuna(2, 10, true, "Auxiliar"));
    }
}

/*
 * Sets up Identificador at model index 0 and Descrição at model index 1, each created by
 * criaColuna.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubEspParamCentroEstColumnModel extends StandardColumnModel {

    public SubEspParamCentroEstColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descrição"));

    }

}

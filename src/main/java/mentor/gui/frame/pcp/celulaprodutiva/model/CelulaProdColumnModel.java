/*
 * Declares a two-column table layout, identifier then description, built through the inherited
 * criaColuna helper.
 */
package mentor.gui.frame.pcp.celulaprodutiva.model;

import mentor.gui.components.table.StandardColumnModel;

public class CelulaProdColumnModel extends StandardColumnModel {

    public CelulaProdColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Descrição"));
    }
}

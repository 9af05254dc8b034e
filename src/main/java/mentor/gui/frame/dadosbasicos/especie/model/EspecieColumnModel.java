/*
 * Defines two species table columns, Identificador and Nome, at indexes 0 and 1, built by
 * criaColuna with 20 and 200.
 */
package mentor.gui.frame.dadosbasicos.especie.model;

import mentor.gui.components.table.StandardColumnModel;

public class EspecieColumnModel extends StandardColumnModel {

    public EspecieColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 200, true, "Nome"));
    }
}

/*
 * Declares a two-column table layout headed Código and Descrição, built through the inherited
 * criaColuna helper.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import mentor.gui.components.table.StandardColumnModel;

public class IncidenciaPisCofinsColumnModel extends StandardColumnModel {

    public IncidenciaPisCofinsColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }

}

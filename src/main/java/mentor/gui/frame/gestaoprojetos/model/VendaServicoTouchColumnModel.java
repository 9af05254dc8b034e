/*
 * Defines two columns, an identifier and a description, for a table listing service sales.
 */
package mentor.gui.frame.gestaoprojetos.model;

import mentor.gui.components.table.StandardColumnModel;

public class VendaServicoTouchColumnModel extends StandardColumnModel {

    public VendaServicoTouchColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}

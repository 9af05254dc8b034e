/*
 * Sets up the four columns of the checklist table (identifier, date, model and observation), all
 * given the same width and no special editor or renderer.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelCheckListColumnModel extends StandardColumnModel {

    public RelCheckListColumnModel() {
        addColumn(criaColuna(0, 3, true, "Id."));
        addColumn(criaColuna(1, 3, true, "Data"));
        addColumn(criaColuna(2, 3, true, "Modelo"));
        addColumn(criaColuna(3, 3, true, "Observacao"));
    }

}

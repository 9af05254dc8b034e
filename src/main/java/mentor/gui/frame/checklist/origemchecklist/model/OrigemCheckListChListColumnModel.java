/*
 * Sets up three table columns, indexes 0 to 2, each with width argument 10, headed Identificador,
 * Descrição and Observação.
 */
package mentor.gui.frame.checklist.origemchecklist.model;

import mentor.gui.components.table.StandardColumnModel;

public class OrigemCheckListChListColumnModel extends StandardColumnModel {

    public OrigemCheckListChListColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Observação"));
    }
}

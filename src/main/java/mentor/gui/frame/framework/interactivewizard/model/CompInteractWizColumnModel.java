package mentor.gui.frame.framework.interactivewizard.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the steps of an interactive wizard: the screen of each step and the record it opens.
 */
public class CompInteractWizColumnModel extends StandardColumnModel {

    public CompInteractWizColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Recurso"));
        addColumn(criaColuna(2, 10, true, "Id. Registro"));
    }
}

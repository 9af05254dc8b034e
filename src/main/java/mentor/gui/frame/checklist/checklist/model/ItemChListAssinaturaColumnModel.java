/*
 * Builds a two-column table model, "Identificador" and "Descrição", through the inherited
 * criaColuna helper.
 */
package mentor.gui.frame.checklist.checklist.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemChListAssinaturaColumnModel extends StandardColumnModel{

    public ItemChListAssinaturaColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
    }

}

/*
 * Defines two table columns, identifier and resource, matching the two values BINodoTableModel
 * returns per row.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import mentor.gui.components.table.StandardColumnModel;

public class BINodoColumnModel extends StandardColumnModel {

    public BINodoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Recurso"));
    }

}

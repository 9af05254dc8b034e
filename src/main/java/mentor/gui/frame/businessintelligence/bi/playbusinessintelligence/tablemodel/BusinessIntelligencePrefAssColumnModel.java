/*
 * Defines the three header columns, Nome, Cargo and Documento, with indices 0 to 2 matching
 * BusinessIntelligencePrefAssModel.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import mentor.gui.components.table.StandardColumnModel;

public class BusinessIntelligencePrefAssColumnModel extends StandardColumnModel {

    public BusinessIntelligencePrefAssColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome"));
        addColumn(criaColuna(1, 20, true, "Cargo"));
        addColumn(criaColuna(2, 20, true, "Documento"));
    }
}

/*
 * Builds two table columns, numbered 0 and 1, headed version number and description, matching the
 * two values RepositorioBITranspTableModel returns.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class RepositorioBITranspColumnModel extends StandardColumnModel {

    public RepositorioBITranspColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Versão"));
        addColumn(criaColuna(1, 55, true, "Descrição"));
    }
}

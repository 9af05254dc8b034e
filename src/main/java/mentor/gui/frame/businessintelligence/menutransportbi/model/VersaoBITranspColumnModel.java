/*
 * Builds two visible columns numbered 0 and 2, for version and change notes, so the release date
 * in model column 1 gets no column.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class VersaoBITranspColumnModel extends StandardColumnModel {

    public VersaoBITranspColumnModel() {
        addColumn(criaColuna(0, 10, true, "Versao"));
        addColumn(criaColuna(2, 55, true, "Alterações"));
    }
}

/*
 * Declares the identifier and file columns of the e-mail model image table, in the order that
 * ModEmailImagensTableModel's getValueAt uses.
 */
package mentor.gui.frame.dadosbasicos.modeloemail.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModEmailImagensColumnModel extends StandardColumnModel {

    public ModEmailImagensColumnModel() {
        addColumn(criaColuna(0, 80, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Arquivo"));

    }
}

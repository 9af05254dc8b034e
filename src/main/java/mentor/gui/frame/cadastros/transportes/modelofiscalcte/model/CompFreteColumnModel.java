/*
 * Defines two table columns, "Código" and "Descrição", whose indexes 0 and 1 match the columns
 * read by CompFreteTableModel.getValueAt.
 */
package mentor.gui.frame.cadastros.transportes.modelofiscalcte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CompFreteColumnModel extends StandardColumnModel {

    public CompFreteColumnModel() {

        addColumn(criaColuna(0, 10, true, "Código"));

        addColumn(criaColuna(1, 20, true, "Descrição"));
    }
}

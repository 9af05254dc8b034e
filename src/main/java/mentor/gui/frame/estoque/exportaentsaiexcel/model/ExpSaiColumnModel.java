/*
 * Builds the two-column model, Descrição then Exportar, that the stock export panel applies to its
 * field-selection table.
 */
package mentor.gui.frame.estoque.exportaentsaiexcel.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExpSaiColumnModel extends StandardColumnModel{

    public ExpSaiColumnModel() {
        addColumn(criaColuna(0, 20, true, "Descrição"));
        addColumn(criaColuna(1, 10, true, "Exportar"));
    }

}

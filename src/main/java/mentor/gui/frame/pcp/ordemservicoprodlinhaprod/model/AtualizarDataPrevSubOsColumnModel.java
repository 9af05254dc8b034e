/*
 * Declares the seven column headers of the sub-OS forecast-date table, in the same index order
 * that AtualizarDataPrevSubOsTableModel switches on, so header and value positions stay aligned.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtualizarDataPrevSubOsColumnModel extends StandardColumnModel {

    public AtualizarDataPrevSubOsColumnModel() {
        addColumn(criaColuna(0, 50, true, "Id. OS"));
        addColumn(criaColuna(1, 50, true, "Código OS"));
        addColumn(criaColuna(2, 50, true, "Id. Sub OS"));
        addColumn(criaColuna(3, 50, true, "Código Sub OS"));
        addColumn(criaColuna(4, 50, true, "Grade/Produto"));
        addColumn(criaColuna(5, 50, true, "Data Previsão"));
        // Last column holds the editable new forecast date, next to the original date in column 5.
        addColumn(criaColuna(6, 50, true, "Data Previsão Atual"));
    }
}

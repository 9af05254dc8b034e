/*
 * Defines the seven column headers for SubDivisaoOSLinhaProdTableModel. Indices 0 to 3 describe
 * the parent order and 4 to 6 the subdivision. Index 6 is the column that table model lets users
 * edit.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubDivisaoOSLinhaProdColumnModel extends StandardColumnModel {

    public SubDivisaoOSLinhaProdColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. OS"));
        addColumn(criaColuna(1, 5, true, "Codigo. OS"));
        addColumn(criaColuna(2, 5, true, "Data Emissao OS"));
        addColumn(criaColuna(3, 20, true, "Produto OS"));
        addColumn(criaColuna(4, 10, true, "Nr Ordem Subdivisão"));
        addColumn(criaColuna(5, 20, true, "Produto Subdivisão"));
        addColumn(criaColuna(6, 5, true, "Data Fechamento"));
    }
}

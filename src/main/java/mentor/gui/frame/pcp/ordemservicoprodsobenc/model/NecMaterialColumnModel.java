/*
 * Defines the nine columns, model indexes 0 to 8, of the material need grid, matching the nine
 * values NecMaterialTableModel returns. The id column is created with 10 and every other column
 * with 40.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class NecMaterialColumnModel extends StandardColumnModel {

    public NecMaterialColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 40, true, "Grade"));
        addColumn(criaColuna(4, 40, true, "UN"));
        addColumn(criaColuna(5, 40, true, "Quantidade"));
        addColumn(criaColuna(6, 40, true, "OS Linha"));
        addColumn(criaColuna(7, 40, true, "OS Enc"));
        addColumn(criaColuna(8, 40, true, "Diagnostico"));
    }
}

/*
 * Defines the view columns of the coupon item return table, pointing at ItemCPFiscalDevTableModel
 * indexes 0 and 2 to 8 and skipping index 1, which never has a value.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCPFiscalDevColumnModel extends StandardColumnModel {

    public ItemCPFiscalDevColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(2, 10, true, "Id. Produto"));
        addColumn(criaColuna(3, 30, true, "Cód. Aux"));
        addColumn(criaColuna(4, 10, true, "Produto"));
        addColumn(criaColuna(5, 10, true, "Grade"));
        addColumn(criaColuna(6, 10, true, "Quantidade"));
        addColumn(criaColuna(7, 10, true, "Devolver?"));
        addColumn(criaColuna(8, 10, true, "Quantidade dev."));
    }

}

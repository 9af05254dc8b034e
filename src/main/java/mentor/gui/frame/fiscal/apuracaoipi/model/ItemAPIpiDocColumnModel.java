/*
 * Defines the seven column headings and widths of the adjustment-document table, indexed 0 to 6 to
 * match the column switches in ItemAPIpiDocTableModel.
 */
package mentor.gui.frame.fiscal.apuracaoipi.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAPIpiDocColumnModel extends StandardColumnModel {

    public ItemAPIpiDocColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Nota"));
        addColumn(criaColuna(1, 20, true, "Tipo"));
        addColumn(criaColuna(2, 20, true, "Série"));
        addColumn(criaColuna(3, 20, true, "Numero"));
        addColumn(criaColuna(4, 30, true, "Cliente/Fornecedor"));
        addColumn(criaColuna(5, 20, true, "Vr. Icms Item"));
        addColumn(criaColuna(6, 20, true, "Vr. ajuste"));
    }
}

/*
 * Defines the seven headings and widths for the document item table, indexed 0 to 6 so they line
 * up with the cases of ItemSubApIcmsDocTableModel, which makes only column 6 editable.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemSubApIcmsDocColumnModel extends StandardColumnModel {

    public ItemSubApIcmsDocColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Nota"));
        addColumn(criaColuna(1, 20, true, "Tipo"));
        addColumn(criaColuna(2, 20, true, "Série"));
        addColumn(criaColuna(3, 20, true, "Numero"));
        addColumn(criaColuna(4, 30, true, "Cliente/Fornecedor"));
        addColumn(criaColuna(5, 20, true, "Vr. Icms Item"));
        addColumn(criaColuna(6, 20, true, "Vr. ajuste"));
    }
}

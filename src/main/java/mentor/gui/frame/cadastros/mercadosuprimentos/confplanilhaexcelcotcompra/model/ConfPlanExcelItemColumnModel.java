/*
 * Declares the four header columns of the spreadsheet item table: key, use flag, line and column.
 * They are in the index order ConfPlanExcelItemTableModel reads.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confplanilhaexcelcotcompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ConfPlanExcelItemTableModel, one per model column index.
 */
public class ConfPlanExcelItemColumnModel extends StandardColumnModel {

    public ConfPlanExcelItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Chave"));
        addColumn(criaColuna(1, 10, true, "Utilizar"));
        addColumn(criaColuna(2, 10, true, "Linha"));
        addColumn(criaColuna(3, 10, true, "Coluna"));
    }
}

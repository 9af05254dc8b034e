/*
 * Builds the three columns, in the order state id, state and ICMS rate, that
 * NcmAliquotaUFTableModel serves at indexes 0, 1 and 2.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.ncm.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of NcmAliquotaUFTableModel, one per model column index.
 */
public class NcmAliquotaUFColumnModel extends StandardColumnModel {

    public NcmAliquotaUFColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. UF"));
        addColumn(criaColuna(1, 10, true, "UF"));
        addColumn(criaColuna(2, 10, true, "Alíquota ICMS"));
    }
}

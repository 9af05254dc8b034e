/*
 * Builds the two columns, headed Identificador and Nome, that show ObsContribModFiscalTableModel's
 * indexes 0 and 1.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ObsContribModFiscalTableModel, one per model column index.
 */
public class ObsContribModFiscalColunaModel extends StandardColumnModel {

    public ObsContribModFiscalColunaModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nome"));
    }
}

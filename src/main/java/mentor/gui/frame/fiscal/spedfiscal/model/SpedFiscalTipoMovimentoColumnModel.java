/*
 * Defines the single column, headed "Tipo de Movimento", used to display movement types in a
 * table.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class SpedFiscalTipoMovimentoColumnModel extends StandardColumnModel {

    public SpedFiscalTipoMovimentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Tipo de Movimento"));
    }
}

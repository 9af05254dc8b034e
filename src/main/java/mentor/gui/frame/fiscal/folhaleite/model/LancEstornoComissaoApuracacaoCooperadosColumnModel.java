/*
 * Sets up a four-column grid of commission reversal entries: entry id, entry date, representative
 * and amount.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancEstornoComissaoApuracacaoCooperadosColumnModel extends StandardColumnModel {

    public LancEstornoComissaoApuracacaoCooperadosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lancamento"));
        addColumn(criaColuna(1, 10, true, "Data Lançamento"));
        addColumn(criaColuna(2, 10, true, "Representante"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }

}

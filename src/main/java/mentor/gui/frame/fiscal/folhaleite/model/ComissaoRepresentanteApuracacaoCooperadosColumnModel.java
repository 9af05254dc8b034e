/*
 * Sets up a four-column grid that shows each representative's commission base, commission
 * percentage and estimated commission value in the cooperative settlement.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class ComissaoRepresentanteApuracacaoCooperadosColumnModel extends StandardColumnModel {

    public ComissaoRepresentanteApuracacaoCooperadosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Representante"));
        addColumn(criaColuna(1, 10, true, "BC Comissão"));
        addColumn(criaColuna(2, 10, true, "% Comissão"));
        addColumn(criaColuna(3, 10, true, "Valor Comissao Estimada"));
    }

}

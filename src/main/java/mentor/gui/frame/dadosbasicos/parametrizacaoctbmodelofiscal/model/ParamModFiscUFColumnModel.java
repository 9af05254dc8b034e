/*
 * Lays out two table columns for states, index 0 labelled "Id. UF" and index 1 labelled "UF",
 * added in that order.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamModFiscUFColumnModel extends StandardColumnModel {

    public ParamModFiscUFColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. UF"));
        addColumn(criaColuna(1, 50, true, "UF"));
    }

}

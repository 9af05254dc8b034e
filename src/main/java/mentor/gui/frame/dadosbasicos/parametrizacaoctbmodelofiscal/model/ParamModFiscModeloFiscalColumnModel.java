/*
 * Lays out two table columns for fiscal models: index 0 for the identifier and index 1 for the
 * description, added in that order.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamModFiscModeloFiscalColumnModel extends StandardColumnModel {

    public ParamModFiscModeloFiscalColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Modelo Fiscal"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

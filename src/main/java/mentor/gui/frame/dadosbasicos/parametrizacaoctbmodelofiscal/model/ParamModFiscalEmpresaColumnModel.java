/*
 * Lays out two table columns for companies, index 0 for the identifier and index 1 for the company
 * name, added in order.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamModFiscalEmpresaColumnModel extends StandardColumnModel {

    public ParamModFiscalEmpresaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Empresa"));
        addColumn(criaColuna(1, 50, true, "Empresa"));
    }

}

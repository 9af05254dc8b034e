/*
 * Lays out two table columns, index 0 labelled "Id. Natureza Operação" and index 1 for the
 * description, added in that order.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamModFiscNatOperColumnModel extends StandardColumnModel {

    public ParamModFiscNatOperColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Natureza Operação"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

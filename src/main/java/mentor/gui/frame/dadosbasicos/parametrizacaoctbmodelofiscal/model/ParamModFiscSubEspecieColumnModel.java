/*
 * Lays out three columns at indexes 0 to 2: identifier, sub-species name and species name, in the
 * order that ParamModFiscalSubEspecieTableModel returns them per row.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamModFiscSubEspecieColumnModel extends StandardColumnModel {

    public ParamModFiscSubEspecieColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. SubEspécie"));
        addColumn(criaColuna(1, 50, true, "SubEspecie"));
        addColumn(criaColuna(2, 50, true, "Especie"));
    }

}

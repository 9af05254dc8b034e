/*
 * Lays out three columns for each cost centre in the cost analysis: identifier, code and the cost
 * centre name.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class CenCustoAnCustoColumnModel extends StandardColumnModel {
    public CenCustoAnCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Centro de Custo"));
    }
}

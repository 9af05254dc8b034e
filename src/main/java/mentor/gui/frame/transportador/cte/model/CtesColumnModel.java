/*
 * Defines eight fixed columns, model indexes 0 to 7, for listing CT-e documents: identifier,
 * number, series, issue date, and the service, receivable, ICMS base and ICMS amounts. Series and
 * date are 7 wide; the others are 10.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CtesColumnModel extends StandardColumnModel {

    public CtesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 7, true, "Série"));
        addColumn(criaColuna(3, 7, true, "Data Emissão"));
        addColumn(criaColuna(4, 10, true, "Valor Prestação"));
        addColumn(criaColuna(5, 10, true, "Valor Receber"));
        addColumn(criaColuna(6, 10, true, "Base Calc. ICMS"));
        addColumn(criaColuna(7, 10, true, "Valor ICMS"));
    }
}

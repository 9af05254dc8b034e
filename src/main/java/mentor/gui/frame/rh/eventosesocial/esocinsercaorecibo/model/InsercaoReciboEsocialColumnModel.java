/*
 * Defines the four table columns, at indices 0 to 3, for origin, description, receipt and status,
 * in the order the paired table model returns their values.
 */
package mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.model;

import mentor.gui.components.table.StandardColumnModel;

public class InsercaoReciboEsocialColumnModel extends StandardColumnModel {

    public InsercaoReciboEsocialColumnModel() {
        addColumn(criaColuna(0, 5, true,  "Origem"));
        addColumn(criaColuna(1, 50, true,  "Descrição"));
        addColumn(criaColuna(2, 30, true,  "Recibo"));
        addColumn(criaColuna(3, 5, true,  "Status"));
    }
}

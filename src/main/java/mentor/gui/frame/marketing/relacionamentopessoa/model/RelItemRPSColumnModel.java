/*
 * Defines seven columns indexed 0 to 6, titled RPS number, note number, date, Tomador, service,
 * Discriminação and total value.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelItemRPSColumnModel extends StandardColumnModel {

    public RelItemRPSColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nr. RPS"));
        addColumn(criaColuna(1, 15, true, "Nr Nota"));
        addColumn(criaColuna(2, 15, true, "Data"));
        addColumn(criaColuna(3, 15, true, "Tomador"));
        addColumn(criaColuna(4, 15, true, "Servico"));
        addColumn(criaColuna(5, 15, true, "Discriminação"));
        addColumn(criaColuna(6, 15, true, "Valor Total"));
    }
}

/*
 * Defines the table's three columns, quantity, period and event, in the same index order the table
 * model uses when it returns cell values.
 */
package mentor.gui.frame.rh.integracoes.apuracaobancohoras.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoHorasColumnModel extends StandardColumnModel {

    public ApuracaoHorasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Quantidade"));
        addColumn(criaColuna(1, 10, true, "Periodo"));
        addColumn(criaColuna(2, 50, true, "Evento"));
    }

}

/*
 * Declares two columns, index 0 for the id and 1 for the cost centre, matching the table model's
 * getValueAt cases.
 */
package mentor.gui.frame.rh.movimentocentrocustocolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaMovimentosColaboradorColumnModel extends StandardColumnModel {

    public ConsultaMovimentosColaboradorColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Centro custo"));
    }
}

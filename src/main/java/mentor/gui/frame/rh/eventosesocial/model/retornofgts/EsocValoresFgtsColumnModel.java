/*
 * Defines the four headers of the FGTS return table, in the column order
 * EsocValoresFgtsTableModel.getValueAt uses.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornofgts;

import mentor.gui.components.table.StandardColumnModel;

public class EsocValoresFgtsColumnModel extends StandardColumnModel {

    public EsocValoresFgtsColumnModel() {
        addColumn(criaColuna(0, 50, true, "Colaborador"));
        addColumn(criaColuna(1, 30, true, "Evento"));
        addColumn(criaColuna(2, 20, true, "Base Calc."));
        addColumn(criaColuna(3, 20, true, "Deposito."));

    }
}

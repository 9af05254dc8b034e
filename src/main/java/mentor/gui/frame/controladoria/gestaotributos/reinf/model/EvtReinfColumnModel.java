/*
 * Builds the nine view columns of the REINF event table and binds each header to model indexes 0
 * through 8 in order. These are the same indexes that EvtReinfTableModel.getValueAt and
 * getColumnClass switch on.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import mentor.gui.components.table.StandardColumnModel;

public class EvtReinfColumnModel extends StandardColumnModel {

    public EvtReinfColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Evento"));
        addColumn(criaColuna(1, 10, true, "Id. Pre Evento"));
        addColumn(criaColuna(2, 50, true, "Usuario"));
        addColumn(criaColuna(3, 20, true, "Registro"));
        addColumn(criaColuna(4, 20, true, "Tipo"));
        addColumn(criaColuna(5, 30, true, "In. Val"));
        addColumn(criaColuna(6, 30, true, "Térm. Val"));
        addColumn(criaColuna(7, 20, true, "Status"));
        addColumn(criaColuna(8, 50, true, "Recibo"));
    }

}

/*
 * Defines two columns, id and module, for TblTreinamentoTableModel.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class TblTreinamentoColumnModel extends StandardColumnModel {

    public TblTreinamentoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Modulo"));
    }
}

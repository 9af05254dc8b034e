/*
 * Declares the three columns, indexes 0 to 2, headed Id., Colaborador and Descrição; each index
 * points at the getValueAt case of the same number in the paired table model.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import mentor.gui.components.table.StandardColumnModel;

public class AberturaPontoColumnModel extends StandardColumnModel {

    public AberturaPontoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Colaborador"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}

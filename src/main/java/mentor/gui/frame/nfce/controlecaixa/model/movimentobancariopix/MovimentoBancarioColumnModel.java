/*
 * Defines the five columns of the bank movement grid, each built from a model index and a header
 * label.
 */
package mentor.gui.frame.nfce.controlecaixa.model.movimentobancariopix;

import mentor.gui.components.table.StandardColumnModel;

public class MovimentoBancarioColumnModel extends StandardColumnModel {

    public MovimentoBancarioColumnModel() {
        // The indices 0 to 4 must match the cases of getValueAt in the table model.
        addColumn(criaColuna(0, 40, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Data Lançamento"));
        addColumn(criaColuna(2, 40, true, "Conta Valor"));
        addColumn(criaColuna(3, 40, true, "Débito/Credito"));
        addColumn(criaColuna(4, 40, true, "Valor"));
    }
}

/*
 * Builds a three-column model titled as shown, whose order and count must match the three cases of
 * MovFolhaFechamentoPontoTableModel.getValueAt.
 */
package mentor.gui.frame.rh.integracoes.fechamentoponto.model;

import mentor.gui.components.table.StandardColumnModel;

public class MovFolhaFechamentoPontoColumnModel extends StandardColumnModel {

    public MovFolhaFechamentoPontoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Numero Registro"));
        addColumn(criaColuna(1, 80, true, "Colaborador"));
        addColumn(criaColuna(2, 80, true, "Função"));
    }
}

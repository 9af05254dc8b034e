/*
 * Defines the three columns, Registro, Colaborador and Jornada, whose indexes 0 to 2 match the
 * cases answered by ApuracaoColaboradoresTableModel.getValueAt.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoColaboradoresColumnModel extends StandardColumnModel {

    public ApuracaoColaboradoresColumnModel() {
        addColumn(criaColuna(0, 20, true, "Registro"));
        addColumn(criaColuna(1, 90, true, "Colaborador"));
        addColumn(criaColuna(2, 80, true, "Jornada"));
    }
}

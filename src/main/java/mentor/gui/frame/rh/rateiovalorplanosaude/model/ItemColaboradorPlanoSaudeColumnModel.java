/*
 * Defines the three display columns of the health plan employee table, whose model indexes 0 to 2
 * match ItemColaboradorPlanoSaudeTableModel.getValueAt.
 */
package mentor.gui.frame.rh.rateiovalorplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemColaboradorPlanoSaudeColumnModel extends StandardColumnModel {
    public ItemColaboradorPlanoSaudeColumnModel(){
        addColumn(criaColuna(0, 30, true, "Nr Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 80, true, "Valor Plano Titular"));
    }
}

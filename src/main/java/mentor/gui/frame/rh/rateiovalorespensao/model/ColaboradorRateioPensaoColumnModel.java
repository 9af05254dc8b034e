/*
 * Defines the three display columns of the pension employee table, with model indexes 0 to 2
 * lining up with ColaboradorRateioPensaoTableModel.getValueAt.
 */
package mentor.gui.frame.rh.rateiovalorespensao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColaboradorRateioPensaoColumnModel extends StandardColumnModel {
    public ColaboradorRateioPensaoColumnModel(){
        addColumn(criaColuna(0, 30, true, "Nr Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 80, true, "Valor Plano Titular"));
    }
}

/*
 * Declares the eight columns of the collaborator bank-hours grid, from registration number through
 * status, with indices 0 to 7 matching the cases that ControleBHColaboradorTableModel handles in
 * getValueAt.
 */
package mentor.gui.frame.rh.eventosesocial.controlebancohoras.model;

import mentor.gui.components.table.StandardColumnModel;

public class ControleBHColaboradorColumnModel extends StandardColumnModel {

    public ControleBHColaboradorColumnModel() {
        addColumn(criaColuna(0, 5, true, "Registro"));
        addColumn(criaColuna(1, 50, true, "Colaborador"));
        addColumn(criaColuna(2, 20, true, "Saldo Anterior"));
        addColumn(criaColuna(3, 20, true, "Qtdade Pagas"));
        addColumn(criaColuna(4, 20, true, "Horas Positivas"));
        addColumn(criaColuna(5, 20, true, "Horas Negativas"));
        addColumn(criaColuna(6, 20, true, "Saldo"));
        addColumn(criaColuna(7, 20, true, "Status"));
    }

}

/*
 * Defines the six columns of the date-change grid, in the same index order that
 * AlterarDatasBEMTableModel uses to read and edit each cell.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import mentor.gui.components.table.StandardColumnModel;

public class AlterarDatasBEMColumnModel extends StandardColumnModel {

    public AlterarDatasBEMColumnModel() {
        addColumn(criaColuna(0, 15, true, "Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 30, true, "Tipo Adesao"));
        addColumn(criaColuna(3, 30, true, "Data Inicio"));
        addColumn(criaColuna(4, 30, true, "Data Fim"));
        addColumn(criaColuna(5, 30, true, "Alterar"));
    }
}

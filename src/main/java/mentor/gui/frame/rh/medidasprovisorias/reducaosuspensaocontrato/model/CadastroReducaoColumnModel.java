/*
 * Defines the three columns of the reduction registration grid, indexed as
 * CadastroReducaoTableModel's getValueAt expects.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import mentor.gui.components.table.StandardColumnModel;

public class CadastroReducaoColumnModel extends StandardColumnModel {

    public CadastroReducaoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 30, true, "Tipo Adesao"));
    }
}

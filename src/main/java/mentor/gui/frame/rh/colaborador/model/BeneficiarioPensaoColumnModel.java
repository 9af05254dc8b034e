/*
 * Lays out three table columns for pension beneficiaries (name, birth date and dependency) at
 * model indexes 0 to 2, the same order BeneficiarioPensaoTableModel serves.
 */
package mentor.gui.frame.rh.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class BeneficiarioPensaoColumnModel extends StandardColumnModel {

    public BeneficiarioPensaoColumnModel() {

        addColumn(criaColuna(0, 20, true, "Nome"));
        addColumn(criaColuna(1, 50, true, "Data de Nascimento"));
        addColumn(criaColuna(2, 20, true, "Dependencia"));

    }
}

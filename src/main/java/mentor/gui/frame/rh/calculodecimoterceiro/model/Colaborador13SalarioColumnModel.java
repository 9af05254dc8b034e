/*
 * Sets up a two-column grid header, code then collaborator name, each added through criaColuna
 * with its column index as the first argument.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import mentor.gui.components.table.StandardColumnModel;

public class Colaborador13SalarioColumnModel extends StandardColumnModel {

    public Colaborador13SalarioColumnModel() {

        addColumn(criaColuna(0, 5, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Colaborador"));

    }
}

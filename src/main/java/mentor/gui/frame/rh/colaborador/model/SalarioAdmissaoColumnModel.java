/*
 * Sets up a single salary column at model index 0 with width 20.
 */
package mentor.gui.frame.rh.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class SalarioAdmissaoColumnModel extends StandardColumnModel {
    public SalarioAdmissaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Selecione o Salario"));
    }
}

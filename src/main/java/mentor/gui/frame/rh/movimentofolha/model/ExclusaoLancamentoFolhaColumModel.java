/*
 * Builds the four columns of the payroll-entry exclusion table, addressed by indices 0 to 3:
 * registration, employee, cost centre and union.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExclusaoLancamentoFolhaColumModel extends StandardColumnModel {

    public ExclusaoLancamentoFolhaColumModel() {
        addColumn(criaColuna(0, 2, false, "Registro"));
        addColumn(criaColuna(1, 60, false, "Colaborador"));
        addColumn(criaColuna(2, 60, false, "Centro Custo"));
        addColumn(criaColuna(3, 60, false, "Sindicato"));
    }

}

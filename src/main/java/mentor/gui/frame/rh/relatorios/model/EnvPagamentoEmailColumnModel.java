/*
 * Declares six fixed columns, indexes 0 to 5, in the same order EnvPagamentoEmailTableModel
 * returns values: registration number, name, cost center, period, payroll type and e-mail.
 */
package mentor.gui.frame.rh.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class EnvPagamentoEmailColumnModel extends StandardColumnModel {

    public EnvPagamentoEmailColumnModel() {

        addColumn(criaColuna(0, 30, true, "Nr Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 80, true, "Centro Custo"));
        addColumn(criaColuna(3, 30, true, "Periodo"));
        addColumn(criaColuna(4, 30, true, "Tipo Folha"));
        addColumn(criaColuna(5, 30, true, "E-mail"));

    }

}

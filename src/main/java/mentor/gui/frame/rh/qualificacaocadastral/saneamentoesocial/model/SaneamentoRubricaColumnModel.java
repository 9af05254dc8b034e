/*
 * Declares four payroll-item columns, identifier, code, description and status, in the index order
 * SaneamentoRubricaTableModel serves.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaneamentoRubricaColumnModel extends StandardColumnModel {

    public SaneamentoRubricaColumnModel() {

        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Codigo"));
        addColumn(criaColuna(2, 60, true, "Rubrica"));
        addColumn(criaColuna(3, 40, true, "Status"));

    }
}

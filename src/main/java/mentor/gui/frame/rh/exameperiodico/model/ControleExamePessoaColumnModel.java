/*
 * Declares the two grid columns, NOME then CPF, in the order ControleExamePessoaTableModel serves
 * their values.
 */
package mentor.gui.frame.rh.exameperiodico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ControleExamePessoaColumnModel extends StandardColumnModel {

    public ControleExamePessoaColumnModel() {
        addColumn(criaColuna(0, 30, true, " NOME "));
        addColumn(criaColuna(1, 30, true, " CPF "));
    }
}

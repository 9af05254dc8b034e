/*
 * Column model for the two-column loan titles table: Id. at width 8 and Descrição at width 30,
 * matching the table model's indexes 0 and 1.
 */
package mentor.gui.frame.financeiro.gestaoemprestimo;

import mentor.gui.components.table.StandardColumnModel;

public class GestaoEmprestimoTitulosColumnModel extends StandardColumnModel {

    public GestaoEmprestimoTitulosColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}

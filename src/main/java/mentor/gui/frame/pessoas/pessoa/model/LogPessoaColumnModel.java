/*
 * Declares the four columns of the person change-log grid in index order 0 to 3: identifier, field
 * code, change date and previous content.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogPessoaColumnModel extends StandardColumnModel {

    public LogPessoaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Cód. Campo"));
        addColumn(criaColuna(2, 20, true, "Data alteração"));
        addColumn(criaColuna(3, 10, true, "Conteúdo anterior"));
    }

}

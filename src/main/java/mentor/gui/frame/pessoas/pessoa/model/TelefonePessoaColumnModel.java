/*
 * Declares the three columns of the person phone grid, indices 0 to 2, matching the cases of
 * TelefonePessoaTableModel.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class TelefonePessoaColumnModel extends StandardColumnModel {

    public TelefonePessoaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Descrição"));
        addColumn(criaColuna(1, 30, true, "Telefone"));
        addColumn(criaColuna(2, 10, true, "Enviar SMS"));
    }
}

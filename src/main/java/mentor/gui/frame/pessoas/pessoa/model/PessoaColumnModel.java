/*
 * Declares the five columns of the person grid in index order 0 to 4: identifier, name, trade
 * name, CNPJ and "Ins. Est.".
 */
package mentor.gui.frame.pessoas.pessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class PessoaColumnModel extends StandardColumnModel {

    public PessoaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Nome"));
        addColumn(criaColuna(2, 20, true, "Nome Fantasia"));
        addColumn(criaColuna(3, 10, true, "CNPJ"));
        addColumn(criaColuna(4, 10, true, "Ins. Est."));
    }
}

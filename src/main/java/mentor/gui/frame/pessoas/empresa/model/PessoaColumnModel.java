/*
 * Column model for a person table with three columns: person id, name and CNPJ, in model order 0
 * to 2.
 */
package mentor.gui.frame.pessoas.empresa.model;

import mentor.gui.components.table.StandardColumnModel;

public class PessoaColumnModel extends StandardColumnModel {


    public PessoaColumnModel() {
        addColumn(criaColuna( 0, 12, true, "Id. Pessoa" ));
        addColumn(criaColuna( 1, 50, true, "Nome" ));
        addColumn(criaColuna( 2, 20, true, "CNPJ" ));
    }
}

/*
 * Sets the three columns of the person category table (id, category and active flag), each built
 * with false as criaColuna's third argument.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class CategoriaPessoaColumnModel extends StandardColumnModel {

    public CategoriaPessoaColumnModel() {
        addColumn(criaColuna(0, 15, false, "Id. Cat. Pessoa"));
        addColumn(criaColuna(1, 100, false, "Categoria Pessoa"));
        addColumn(criaColuna(2, 20, false, "Ativo"));
    }
}

/*
 * Two-column table layout for person categories: column 0 is the identifier and column 1 the
 * category, each built by criaColuna with arguments 10 and true.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

import mentor.gui.components.table.StandardColumnModel;

public class CategoriaPessoaColumnModel extends StandardColumnModel {

    public CategoriaPessoaColumnModel() {
        addColumn(this.criaColuna(0, 10, true, "Identificador"));
        addColumn(this.criaColuna(1, 10, true, "Categoria Pessoa"));        
    }

}

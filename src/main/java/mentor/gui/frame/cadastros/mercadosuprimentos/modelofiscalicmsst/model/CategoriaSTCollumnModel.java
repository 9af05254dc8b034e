/*
 * Two-column table layout for ST categories: column 0 is the identifier and column 1 the category,
 * each made by criaColuna with 10 and true.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

import mentor.gui.components.table.StandardColumnModel;

public class CategoriaSTCollumnModel extends StandardColumnModel {

    public CategoriaSTCollumnModel() {
        addColumn(this.criaColuna(0, 10, true, "Identificador"));
        addColumn(this.criaColuna(1, 10, true, "Categoria ST"));
    }

}

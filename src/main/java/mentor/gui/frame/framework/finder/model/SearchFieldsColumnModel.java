/*
 * Fixed three-column model: the field name at size 40, then two columns at size 10 whose indexes
 * match SearchFieldsTableModel.
 */
package mentor.gui.frame.framework.finder.model;

import mentor.gui.components.table.StandardColumnModel;

public class SearchFieldsColumnModel extends StandardColumnModel {

    public SearchFieldsColumnModel() {
        addColumn(criaColuna(0, 40, true, "Campo"));
        addColumn(criaColuna(1, 10, true, "Visualizar"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}

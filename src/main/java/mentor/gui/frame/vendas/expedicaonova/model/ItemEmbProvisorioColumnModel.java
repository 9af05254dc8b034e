/*
 * Lays out five columns, at model indexes 0 to 4, for the items of a provisional package:
 * identifier, auxiliary code, product, grade and a conferred column.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEmbProvisorioColumnModel extends StandardColumnModel {

    public ItemEmbProvisorioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Grade"));
        addColumn(criaColuna(4, 10, true, "Conferido"));
    }
}

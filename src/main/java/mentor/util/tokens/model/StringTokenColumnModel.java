/*
 * Two table columns, key and value, at indexes 0 and 1, with widths 20 and 40.
 */
package mentor.util.tokens.model;

import mentor.gui.components.table.StandardColumnModel;

public class StringTokenColumnModel extends StandardColumnModel {

    public StringTokenColumnModel() {
        addColumn(criaColuna(0, 20, true, "Chave"));
        addColumn(criaColuna(1, 40, true, "Valor"));
    }
}

/*
 * Fixed two-column model: the field name at size 40 and a print column at size 10.
 */
package mentor.gui.frame.framework.finder.model;

import mentor.gui.components.table.StandardColumnModel;

public class FieldsColumnModel extends StandardColumnModel {

    public FieldsColumnModel() {
        addColumn(criaColuna(0, 40, true, "Campo"));
        addColumn(criaColuna(1, 10, true, "Imprimir"));
    }
}

/*
 * Defines the two columns of the agronomic prescription item table: a narrow identifier column and
 * a wider description column.
 */
package mentor.gui.frame.agronegocio.receitaagronomica.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemRecAgroColumnModel extends StandardColumnModel {

    public ItemRecAgroColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}

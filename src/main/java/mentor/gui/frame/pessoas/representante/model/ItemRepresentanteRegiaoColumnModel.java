/*
 * Builds the one-column header for region rows, whose single column pairs with the one column that
 * ItemRepresentanteRegiaoTableModel serves.
 */
package mentor.gui.frame.pessoas.representante.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemRepresentanteRegiaoColumnModel extends StandardColumnModel {

    public ItemRepresentanteRegiaoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Região"));
    }
}

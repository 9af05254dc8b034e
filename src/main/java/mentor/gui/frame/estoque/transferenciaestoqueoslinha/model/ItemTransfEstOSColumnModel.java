package mentor.gui.frame.estoque.transferenciaestoqueoslinha.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemTransfEstOSTableModel, one per model column index.
 */
public class ItemTransfEstOSColumnModel extends StandardColumnModel {

    public ItemTransfEstOSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Sub OS"));
    }
}

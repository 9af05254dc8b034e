/*
 * Declares the two columns of ItemTransfEstOSEncTableModel, with the identifier at index 0 and the
 * sub work order at index 1.
 */
package mentor.gui.frame.estoque.transferenciaestoqueossobenc.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemTransfEstOSEncTableModel, one per model column index.
 */
public class ItemTransfEstOSEncColumnModel extends StandardColumnModel {

    public ItemTransfEstOSEncColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Sub OS"));
    }
}

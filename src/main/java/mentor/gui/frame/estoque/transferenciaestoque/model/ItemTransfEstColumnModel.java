/*
 * Declares the seven columns of the stock-transfer item table, model indexes 0 through 6, in the
 * order ItemTransfEstTableModel returns their values.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemTransfEstTableModel, one per model column index.
 */
public class ItemTransfEstColumnModel extends StandardColumnModel {

    /**
     * Each criaColuna index must match the case with the same number in
     * ItemTransfEstTableModel.getValueAt.
     */
    public ItemTransfEstColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(3, 10, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Origem"));
        addColumn(criaColuna(5, 10, true, "Destino"));
        addColumn(criaColuna(6, 10, true, "Quantidade"));
    }
}

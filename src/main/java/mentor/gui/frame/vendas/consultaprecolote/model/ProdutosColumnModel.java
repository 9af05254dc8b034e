/*
 * Builds the three column headers for product rows: identifier, purchase order and quantity.
 */
package mentor.gui.frame.vendas.consultaprecolote.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ProdutosTableModel, one per model column index.
 */
public class ProdutosColumnModel extends StandardColumnModel {

    public ProdutosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Ordem Compra"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
    }
}

/*
 * Builds the five column headers for purchase orders holding a product: order id, date, supplier,
 * quantity and unit value.
 */
package mentor.gui.frame.vendas.consultaprecolote.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ConsPrecoLoteProdutoOrdemCompraTableModel, one per model column index.
 */
public class ConsPrecoLoteProdutoOrdemCompraColumnModel extends StandardColumnModel {

    /**
     * Columns are added in model index order from 0 to 4, so the initial view order matches the
     * model order.
     */
    public ConsPrecoLoteProdutoOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Ordem Compra"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 10, true, "Fornecedor"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário"));
    }
}

/*
 * Builds the seven column headers for the last product entries, from entry date through series,
 * note number, supplier and values to quantity.
 */
package mentor.gui.frame.vendas.consultaprecolote.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of DadosUltEntrProdTableModel, one per model column index.
 */
public class DadosUltEntrProdColumnModel extends StandardColumnModel {

    /**
     * The first argument of each criaColuna call is the model index the column reads, 0 to 6 in
     * view order.
     */
    public DadosUltEntrProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Nr NF"));
        addColumn(criaColuna(3, 10, true, "Fornecedor"));
        addColumn(criaColuna(4, 10, true, "Valor Custo"));
        addColumn(criaColuna(5, 10, true, "Valor Unitário"));
        addColumn(criaColuna(6, 10, true, "Quantidade"));
    }
}

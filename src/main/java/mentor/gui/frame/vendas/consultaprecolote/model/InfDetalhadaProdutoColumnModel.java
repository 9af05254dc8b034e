/*
 * Builds the six column headers for detailed stock balances: company, stock centre, grade, lot,
 * quantity and average value.
 */
package mentor.gui.frame.vendas.consultaprecolote.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of InfDetalhadaProdTableModel, one per model column index.
 */
public class InfDetalhadaProdutoColumnModel extends StandardColumnModel {

    /**
     * Columns are added in model index order from 0 to 5, matching the order in which the table
     * model returns its values.
     */
    public InfDetalhadaProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Empresa"));
        addColumn(criaColuna(1, 10, true, "Centro Estoque"));
        addColumn(criaColuna(2, 10, true, "Grade"));
        addColumn(criaColuna(3, 10, true, "Lote"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        addColumn(criaColuna(5, 10, true, "Valor Médio"));
    }
}

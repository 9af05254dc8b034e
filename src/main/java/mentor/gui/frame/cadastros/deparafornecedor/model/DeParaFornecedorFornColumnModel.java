/*
 * Declares the three visible columns of the DeParaFornecedorForn table. Their indexes 0, 1 and 2
 * match the values DeParaFornecedorFornTableModel.getValueAt returns for each row.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of DeParaFornecedorFornTableModel, one per model column index.
 */
public class DeParaFornecedorFornColumnModel extends StandardColumnModel {

    public DeParaFornecedorFornColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Fornecedor"));
        addColumn(criaColuna(2, 10, true, "Fornecedor"));
    }
}

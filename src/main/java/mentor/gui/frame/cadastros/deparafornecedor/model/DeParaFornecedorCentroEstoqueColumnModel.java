/*
 * Declares the identifier, company and stock centre columns that
 * DeParaFornecedorCentroEstoqueTableModel returns at indexes 0, 1 and 2. Changing the order here
 * means changing it there too.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of DeParaFornecedorCentroEstoqueTableModel, one per model column index.
 */
public class DeParaFornecedorCentroEstoqueColumnModel extends StandardColumnModel {

    public DeParaFornecedorCentroEstoqueColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Empresa"));
        addColumn(criaColuna(2, 10, true, "Centro Estoque"));
    }
}

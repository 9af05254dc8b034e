/*
 * Lays out the record identifier, company identifier and company columns that
 * DeParaFornecedorEmpresaTableModel reads at indexes 0, 1 and 2, in that same order.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of DeParaFornecedorEmpresaTableModel, one per model column index.
 */
public class DeParaFornecedorEmpresaColumnModel extends StandardColumnModel {

    public DeParaFornecedorEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Empresa"));
        addColumn(criaColuna(2, 10, true, "Empresa"));
    }
}

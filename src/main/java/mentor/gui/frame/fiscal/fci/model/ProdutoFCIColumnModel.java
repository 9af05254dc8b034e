/*
 * Defines the nine visible columns of the FCI product grid, each created with its model index, a
 * width value and a header title; index i here matches column i of ProdutoFCITableModel.
 */
package mentor.gui.frame.fiscal.fci.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoFCIColumnModel extends StandardColumnModel {

    public ProdutoFCIColumnModel() {
        addColumn(criaColuna(0, 3, true, "Id. Produto"));
        addColumn(criaColuna(1, 20, true, "Nome Produto"));
        
        addColumn(criaColuna(2, 3, true, "Unid. Medida"));
        addColumn(criaColuna(3, 3, true, "Unid. Medida - FCI"));
        
        addColumn(criaColuna(4, 5, true, "NCM"));
        addColumn(criaColuna(5, 5, true, "Valor Saída"));
        addColumn(criaColuna(6, 5, true, "Valor Parcela"));
        addColumn(criaColuna(7, 5, true, "Coef. Importação (%)"));
        addColumn(criaColuna(8, 10, true, "Código FCI"));
    }
}

/*
 * Defines the nine visible columns of the bank-movement integration grid, each built through
 * criaColuna with model indices 0 to 8. This puts every header over the column of the same index
 * in IntegrandoMovimentoTableModel, with Contabilizar last at index 8.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoMovimentoColunaModel extends StandardColumnModel {


    public IntegrandoMovimentoColunaModel() {

        addColumn(criaColuna(0, 10, true, "Mov. Bancário"));
        addColumn(criaColuna(1, 10, true, "Data Lançamento"));
        addColumn(criaColuna(2, 10, true, "Data Compensação"));
        addColumn(criaColuna(3, 25, true, "Débito/Crédito"));
        addColumn(criaColuna(4, 25, true, "Valor"));
        addColumn(criaColuna(5, 25, true, "Histórico"));
        addColumn(criaColuna(6, 25, true, "Lote Contábil"));
        addColumn(criaColuna(7, 25, true, "Empresa"));
        addColumn(criaColuna(8, 4, true, "Contabilizar"));

    }

}

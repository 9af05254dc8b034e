/*
 * Defines the single billing-observation column, index 0, matching the one column of
 * ObservacaoTableModel.
 */
package mentor.gui.frame.vendas.pedido.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ObservacaoColunaModel extends StandardColumnModel {
    
    public ObservacaoColunaModel() {
        addColumn(criaColuna(0, 15, true, "Observacao do Faturamento"));
    }
    
}

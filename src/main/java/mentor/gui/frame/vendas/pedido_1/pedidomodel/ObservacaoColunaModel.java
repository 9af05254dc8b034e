/*
 * Defines a single column at model index 0 that shows billing observation names.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ObservacaoColunaModel extends StandardColumnModel {
    
    public ObservacaoColunaModel() {
        addColumn(criaColuna(0, 15, true, "Observacao do Faturamento"));
    }
}

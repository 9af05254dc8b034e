/*
 * Defines the twelve columns of a table listing an order's items with their original and new
 * commission figures and an update flag. Each column index must match the index used by
 * AtualizarComissaoItemPedidoTableModel.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class AtualizarComissaoItemPedidoColumnModel extends StandardColumnModel {

    public AtualizarComissaoItemPedidoColumnModel() {
        // The first argument is the model column index, and each header must stay at the index
        // whose value the table model returns for it.
        addColumn(criaColuna(0, 20, true, "Item"));
        addColumn(criaColuna(1, 20, true, "Id. Produto"));
        addColumn(criaColuna(2, 20, true, "Cod. Aux."));
        addColumn(criaColuna(3, 60, true, "Nome Produto"));
        addColumn(criaColuna(4, 20, true, "Vlr. Unitário"));
        addColumn(criaColuna(5, 20, true, "Quantidade"));
        addColumn(criaColuna(6, 20, true, "Valor Total"));
        addColumn(criaColuna(7, 20, true, "% Comissão Org."));
        addColumn(criaColuna(8, 20, true, "Vlr. Comissão Orig."));
        addColumn(criaColuna(9, 20, true, "% Nova Comissão"));
        addColumn(criaColuna(10, 20, true, "Valor Nova Comissão"));
        addColumn(criaColuna(11, 10, true, "Atualizar"));
    }
}

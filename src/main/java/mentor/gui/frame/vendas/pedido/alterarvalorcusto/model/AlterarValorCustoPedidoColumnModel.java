/*
 * Defines the cost dialog's five table columns: item number, product id, product name, current
 * cost and recalculated cost. The last two columns each get a ContatoDoubleTextField(6) component.
 */
package mentor.gui.frame.vendas.pedido.alterarvalorcusto.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AlterarValorCustoPedidoColumnModel extends StandardColumnModel {

    public AlterarValorCustoPedidoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Nr. Item"));
        addColumn(criaColuna(1, 40, true, "Id. Produto"));
        addColumn(criaColuna(2, 50, true, "Nome Produto"));
        addColumn(criaColuna(3, 50, true, "Vr Custo Atual", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 50, true, "Vr Custo Recalculado", new ContatoDoubleTextField(6)));
    }

}

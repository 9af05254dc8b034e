/*
 * Maps model indexes 1 to 9 of ItemPedComVendaFinanceiraTableModel to labelled columns; index 0,
 * the item number, gets no column here, so it is not shown.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedComVendaFinanceiraColumnModel extends StandardColumnModel {

    public ItemPedComVendaFinanceiraColumnModel() {
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 70, true, "Nome Produto"));
        addColumn(criaColuna(3, 5, true, "Unid. Medida"));
        addColumn(criaColuna(4, 10, true, "Estoque"));
        addColumn(criaColuna(5, 10, true, "Quantidade"));
        addColumn(criaColuna(6, 10, true, "Valor"));
        addColumn(criaColuna(7, 5, true, "Cancelado"));
        addColumn(criaColuna(8, 5, true, "Mov. Estoque"));
        addColumn(criaColuna(9, 10, true, "Qtde Entregue"));
    }
}

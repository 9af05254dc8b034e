/*
 * Defines seven columns for an order-item table, from identifier and product through commission
 * percentage, quantity, unit value and total, added in index order 0 to 6.
 */
package mentor.gui.frame.vendas.pedido.pedidomodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedFrameColumnModel extends StandardColumnModel {

    public ItemPedFrameColumnModel() {
        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 50, true, "Perc. Comissão"));
        // Only the quantity column is built with a ContatoDoubleTextField.
        addColumn(criaColuna(4, 30, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 30, true, "Vlr Unit"));
        addColumn(criaColuna(6, 30, true, "Vr Total"));
    }
}

/*
 * Defines five columns for order items chosen for expedition. The quantity column at index 4 is
 * built with a ContatoDoubleTextField editor that takes 6 as its argument.
 */
package mentor.gui.frame.vendas.expedicao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedExpColumnModel extends StandardColumnModel {

    public ItemPedExpColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Cód. Aux"));
        addColumn(criaColuna(2, 20, false, "Produto"));
        addColumn(criaColuna(3, 20, false, "Grade"));
        addColumn(criaColuna(4, 20, false, "Quantidade", new ContatoDoubleTextField(6)));
    }
}

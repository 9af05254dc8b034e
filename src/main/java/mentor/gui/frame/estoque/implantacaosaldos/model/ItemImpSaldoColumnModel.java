/*
 * Defines four columns for the item grid: ID., Cód. Aux., Produto and Quantidade. Quantity is
 * edited through a ContatoDoubleTextField built with 6.
 */
package mentor.gui.frame.estoque.implantacaosaldos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemImpSaldoColumnModel extends StandardColumnModel {

    public ItemImpSaldoColumnModel() {

        addColumn(criaColuna(0, 10, true, "ID."));
        addColumn(criaColuna(1, 10, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade", (new ContatoDoubleTextField(6))));

    }
}

/*
 * Lays out the seven columns of a per-product summary at model indexes 0 to 6: identifier,
 * auxiliary code, product and unit, then quantity, quantity confirmed and quantity still to
 * confirm, with the last three each getting a ContatoDoubleTextField editor.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ResItemExpNovaPedColumnModel extends StandardColumnModel {

    public ResItemExpNovaPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Un"));
        addColumn(criaColuna(4, 20, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 20, true, "Quantidade Conf.", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 20, true, "Quantidade A Conf.", new ContatoDoubleTextField(6)));
    }
}

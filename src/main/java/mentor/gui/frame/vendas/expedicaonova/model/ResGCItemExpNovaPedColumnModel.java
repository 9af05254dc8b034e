/*
 * Lays out the four columns of a per-grade summary: grade, quantity, quantity confirmed and
 * quantity still to confirm, with the last three each getting a ContatoDoubleTextField editor.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ResGCItemExpNovaPedColumnModel extends StandardColumnModel{

     public ResGCItemExpNovaPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Grade"));
        addColumn(criaColuna(1, 20, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(2, 20, true, "Quantidade Conf.", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 20, true, "Quantidade A Conf.", new ContatoDoubleTextField(6)));
    }

}

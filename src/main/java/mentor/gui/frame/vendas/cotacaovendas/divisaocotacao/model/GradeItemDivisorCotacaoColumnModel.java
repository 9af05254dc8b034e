/*
 * Defines the two columns of a table over grade-item rows, color and quantity, and supplies a
 * ContatoDoubleTextField for the quantity column.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemDivisorCotacaoColumnModel extends StandardColumnModel {

    public GradeItemDivisorCotacaoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}

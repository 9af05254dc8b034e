/*
 * Defines three columns, color, stock and quantity, in the same 0 to 2 order that
 * GradeItemCotVendasEstTableModel uses. Stock and quantity each get a ContatoDoubleTextField.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemCotVendasEstColumnModel extends StandardColumnModel {

    public GradeItemCotVendasEstColumnModel() {
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Estoque", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(2, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}

/*
 * Defines the color and quantity columns, numbered 0 and 1, which match the two columns
 * GradeItemCotVendasTableModel reports.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemCotVendasColunmModel extends StandardColumnModel {

    public GradeItemCotVendasColunmModel() {
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }

}

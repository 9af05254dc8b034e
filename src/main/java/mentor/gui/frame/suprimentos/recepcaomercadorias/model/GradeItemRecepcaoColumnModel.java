/*
 * Defines the column layout of a grade table for a receipt item: an identifier, the grade, and
 * four quantity columns. Each quantity column gets its own ContatoDoubleTextField built with the
 * argument 4.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemRecepcaoColumnModel extends StandardColumnModel {

    public GradeItemRecepcaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Grade"));
        addColumn(criaColuna(2, 10, true, "Qtd Total", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(3, 10, true, "Qtd Parcial", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 10, true, "Quantidade Fornecedor", new ContatoDoubleTextField(4)));
    }
}

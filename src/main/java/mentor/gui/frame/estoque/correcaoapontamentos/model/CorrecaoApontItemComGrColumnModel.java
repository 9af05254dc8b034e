/*
 * Lays out five columns for the per-grade breakdown of a corrected item: grade, lot, and original,
 * corrected and reference quantities, the three quantities backed by ContatoDoubleTextField
 * components.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class CorrecaoApontItemComGrColumnModel extends StandardColumnModel {

    public CorrecaoApontItemComGrColumnModel() {
        addColumn(criaColuna(0, 10, true, "Grade"));
        addColumn(criaColuna(1, 10, true, "Lote"));
        addColumn(criaColuna(2, 15, true, "Qtd. Original", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 15, true, "Qtd. Corrigida", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 15, true, "Qtd. Ref.", new ContatoDoubleTextField(6)));
    }
}

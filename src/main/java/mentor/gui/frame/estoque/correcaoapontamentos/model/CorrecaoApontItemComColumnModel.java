/*
 * Lays out seven columns for corrected notice items: product id, auxiliary code, name and unit,
 * then original and corrected quantities backed by ContatoDoubleTextField components, and a
 * correction flag.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class CorrecaoApontItemComColumnModel extends StandardColumnModel {

    public CorrecaoApontItemComColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód Aux."));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "Un"));
        addColumn(criaColuna(4, 15, true, "Qtd. Original", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 15, true, "Qtd. Corrigida", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 15, true, "Corrigir?"));
    }
}

/*
 * Lays out eight columns for corrected requisition items: product id, auxiliary code, name and
 * unit, original and corrected quantities backed by ContatoDoubleTextField components, a
 * correction flag and a product substitution column.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class CorrecaoApontItemReqColumnModel extends StandardColumnModel {

    public CorrecaoApontItemReqColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód Aux."));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "Un"));
        addColumn(criaColuna(4, 15, true, "Qtd. Original", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 15, true, "Qtd. Corrigida", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 15, true, "Corrigir?"));
        addColumn(criaColuna(7, 15, true, "Substituir Produto"));
    }
}

/*
 * Defines a two-column table model, with index 0 for the id and index 1 for the description, both
 * built with criaColuna and no custom editor.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TipoProdSpedColumnModel extends StandardColumnModel{

    public TipoProdSpedColumnModel() {
        
        ContatoDoubleTextField t = new ContatoDoubleTextField(6);
        
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Descrição"));
    }

 

}

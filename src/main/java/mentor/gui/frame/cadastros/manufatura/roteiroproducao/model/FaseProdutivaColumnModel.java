/*
 * Defines the five column headers of a productive-phase table: order number, cell id, cell name,
 * auxiliary description and hour quantity. The hour column is the only one given a double text
 * field editor.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class FaseProdutivaColumnModel extends StandardColumnModel {

    public FaseProdutivaColumnModel() {

        addColumn(criaColuna(0, 10, true, "Nr. Ordem"));
        addColumn(criaColuna(1, 10, true, "Id. Célula"));
        addColumn(criaColuna(2, 10, true, "Célula"));
        addColumn(criaColuna(3, 10, true, "Descrição Auxiliar"));
        addColumn(criaColuna(4, 10, true, "Qtd. Hora", new ContatoDoubleTextField(10)));
    }
}

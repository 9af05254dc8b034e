/*
 * Sets up five columns, indexed 0 to 4, for a phase's equipment table: id, code, description,
 * active and hour quantity. Only the hour column gets a double text field editor.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class FaseProdutivaEquipColumnModel extends StandardColumnModel {

    public FaseProdutivaEquipColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Codigo"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
        addColumn(criaColuna(4, 10, true, "Qtd. Hora", new ContatoDoubleTextField(10)));
    }
}

/*
 * Defines the single editable Descrição column for warning item rows. It is edited through a text
 * field built on a FixedLengthDocument of 400.
 */
package mentor.gui.frame.rh.advertencia.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class ItemAdvertenciaColumnModel extends StandardColumnModel {

    public ItemAdvertenciaColumnModel() {
        addColumn(criaColuna(0, 8, true, "Descrição", new ContatoTextField(new FixedLengthDocument(400), null, 40)));
    }
}

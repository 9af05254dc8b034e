/*
 * Defines the five editable columns of the container data table: container number, gross weight,
 * net weight, order number and notes. The two number fields and the notes field get text editors
 * capped at 20, 20 and 100 characters.
 */
package mentor.gui.frame.suprimentos.gestaocompras.processoimportacao.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class DadosContainerColumnModel extends StandardColumnModel {

    public DadosContainerColumnModel() {
        // The editor's document caps input at 20 characters, so longer pasted text is cut off
        // before it reaches the row object.
        addColumn(criaColuna(0, 5, true, "Nr. Container", new ContatoTextField(new FixedLengthDocument(20), null, 20)));
        addColumn(criaColuna(1, 6, true, "Peso Bruto"));
        addColumn(criaColuna(2, 6, true, "Peso Líquido"));
        addColumn(criaColuna(3, 15, true, "Nr Ordem", new ContatoTextField(new FixedLengthDocument(20), null, 20)));
        addColumn(criaColuna(4, 15, true, "Observação", new ContatoTextField(new FixedLengthDocument(100), null, 100)));
    }
}

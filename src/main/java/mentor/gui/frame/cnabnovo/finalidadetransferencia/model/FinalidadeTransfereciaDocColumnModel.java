/*
 * Declares the three columns of the DOC transfer-purpose table: code, description and default
 * flag. They are in the same order the table model indexes them.
 */
package mentor.gui.frame.cnabnovo.finalidadetransferencia.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class FinalidadeTransfereciaDocColumnModel extends StandardColumnModel {

    public FinalidadeTransfereciaDocColumnModel() {
        addColumn(criaColuna(0, 5, true, "Codigo", new ContatoTextField(new FixedLengthDocument(5), null, 5)));
        addColumn(criaColuna(1, 5, true, "Descrição", new ContatoTextField(new FixedLengthDocument(200), null, 200)));
        // No editor is passed for the default flag; the table model reports Boolean for column 2,
        // which Swing's default renderer for Boolean shows as a check box.
        addColumn(criaColuna(2, 5, true, "Padrão"));
    }
}

/*
 * Declares the three columns of the TED transfer-purpose table: code, description and default
 * flag. They match the indexes used by FinalidadeTransfereciaTedTableModel.
 */
package mentor.gui.frame.cnabnovo.finalidadetransferencia.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class FinalidadeTransfereciaTedColumnModel extends StandardColumnModel {

    public FinalidadeTransfereciaTedColumnModel() {
        addColumn(criaColuna(0, 5, true, "Codigo", new ContatoTextField(new FixedLengthDocument(5), null, 5)));
        addColumn(criaColuna(1, 5, true, "Descrição", new ContatoTextField(new FixedLengthDocument(200), null, 200)));
        // Without a custom editor this column is rendered according to the Boolean class that the
        // table model reports for index 2.
        addColumn(criaColuna(2, 5, true, "Padrão"));
    }
}

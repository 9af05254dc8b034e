/*
 * Defines the two table columns for the note list, keyed by model indexes 0 and 1, each with width
 * 20.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model.tabelasNotas;

import mentor.gui.components.table.StandardColumnModel;

public class NotaPropriasAcuracidadeColumnModel  extends StandardColumnModel {

    public NotaPropriasAcuracidadeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Nota"));
        addColumn(criaColuna(1, 20, true, "Nota"));
    }

}

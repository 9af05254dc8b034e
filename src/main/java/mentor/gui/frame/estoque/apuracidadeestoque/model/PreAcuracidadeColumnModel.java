/*
 * Defines three columns: identifier and date at width 5, and stock centre at width 20.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreAcuracidadeColumnModel extends StandardColumnModel {
    public PreAcuracidadeColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 5, true, "Data"));
        addColumn(criaColuna(2, 20, true, "Centro Estoque"));
    }
}

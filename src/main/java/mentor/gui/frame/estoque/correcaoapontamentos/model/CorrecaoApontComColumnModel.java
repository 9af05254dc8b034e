/*
 * Lays out three columns for production notices: notice identifier, date and production line event
 * id, at model indexes 0 to 2.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import mentor.gui.components.table.StandardColumnModel;

public class CorrecaoApontComColumnModel extends StandardColumnModel {

    public CorrecaoApontComColumnModel() {
        addColumn(criaColuna(0, 10, true, "Comunicado"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 10, true, "Id Evento Linha"));
    }

}

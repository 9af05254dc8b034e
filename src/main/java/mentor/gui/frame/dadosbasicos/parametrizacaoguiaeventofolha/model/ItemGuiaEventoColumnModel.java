/*
 * Lays out the two columns of the event item table, headed Codigo and Evento, with widths 30 and
 * 80.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoguiaeventofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemGuiaEventoColumnModel extends StandardColumnModel {

    public ItemGuiaEventoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Codigo"));
        addColumn(criaColuna(1, 80, true, "Evento"));
    }
}

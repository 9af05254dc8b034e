/*
 * Defines the two columns, code and event, of the event table, each given a column index, width
 * and title.
 */
package mentor.gui.frame.rh.modeloeventos.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventoColumnModel extends StandardColumnModel {

        public EventoColumnModel() {
            addColumn(criaColuna(0, 10, true , "Código" ));
            addColumn(criaColuna(1, 20, true , "Evento" ));
        }
    }

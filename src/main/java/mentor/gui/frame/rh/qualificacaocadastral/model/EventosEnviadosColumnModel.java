/*
 * Declares three header columns, Evento, Quantidade and Percentual, in the order
 * EventosEnviadosTableModel returns values for columns 0 to 2.
 */
package mentor.gui.frame.rh.qualificacaocadastral.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosEnviadosColumnModel extends StandardColumnModel {

    public EventosEnviadosColumnModel() {
        addColumn(criaColuna(0, 20, true, "Evento "));
        addColumn(criaColuna(1, 20, true, "Quantidade "));
        addColumn(criaColuna(2, 20, true, "Percentual "));
    }
}

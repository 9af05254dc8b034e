/*
 * Declares the three columns of the event-item table (code, event and event type), indexed to
 * match ItemExcelTableModel.
 */
package mentor.gui.frame.rh.evento.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemExcelEventosColumnModel extends StandardColumnModel {

    public ItemExcelEventosColumnModel() {
        addColumn(criaColuna(0, 30, true, "Codigo"));
        addColumn(criaColuna(1, 60, true, "Evento"));
        addColumn(criaColuna(2, 60, true, "Tipo Evento"));
    }

}

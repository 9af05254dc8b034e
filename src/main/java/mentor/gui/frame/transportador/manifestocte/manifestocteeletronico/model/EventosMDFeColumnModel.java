/*
 * Lays out three columns for model indexes 0 to 2: event id, MDF-e key and the generate box, with
 * widths 10, 50 and 8.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EventosMDFeTableModel.
 */
public class EventosMDFeColumnModel extends StandardColumnModel {

    public EventosMDFeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Evento"));
        addColumn(criaColuna(1, 50, true, "Chave MDF-e"));
        addColumn(criaColuna(2, 8, true, "Gerar"));
    }
}

/*
 * Declares the seven headers of the destination manifest event grid, each built with width 10 and
 * the flag true, at the indexes the table model reads.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EvtNFeManifestoDestinatarioTableModel, one per model column index.
 */
public class EvtNFeManifestoDestinatarioColumnModel extends StandardColumnModel {

    public EvtNFeManifestoDestinatarioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Número Nota"));
        addColumn(criaColuna(2, 10, true, "Chave"));
        addColumn(criaColuna(3, 10, true, "Tipo Evento"));
        addColumn(criaColuna(4, 10, true, "Data Evento"));
        addColumn(criaColuna(5, 10, true, "Status"));
        addColumn(criaColuna(6, 10, true, "Motivo"));
    }
}

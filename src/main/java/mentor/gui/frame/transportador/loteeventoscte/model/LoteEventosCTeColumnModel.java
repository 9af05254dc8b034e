/*
 * Column layout for the lot-of-CT-e-events table. Indexes 0 to 2 match the columns of
 * LoteEventosCTeTableModel.
 */
package mentor.gui.frame.transportador.loteeventoscte.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteEventosCTeColumnModel extends StandardColumnModel {

    public LoteEventosCTeColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Inf evento"));
        addColumn(criaColuna(2, 30, true, "Status"));
    }
}

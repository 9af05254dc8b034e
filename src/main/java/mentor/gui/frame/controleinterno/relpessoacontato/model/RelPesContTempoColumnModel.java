/*
 * Declares the four headers, in model order 0 to 3, for the per-sector time summary: sector, total
 * time of events and schedules, expected time and time difference.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class RelPesContTempoColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(RelPesContTempoColumnModel.class);

    public RelPesContTempoColumnModel() {
        addColumn(criaColuna(0, 3, true, "Setor"));
        addColumn(criaColuna(1, 3, true, "Tempo Total Eventos/Agend"));
        addColumn(criaColuna(2, 3, true, "Tempo Previsto"));
        addColumn(criaColuna(3, 3, true, "Diferença de Tempo"));
    }
}

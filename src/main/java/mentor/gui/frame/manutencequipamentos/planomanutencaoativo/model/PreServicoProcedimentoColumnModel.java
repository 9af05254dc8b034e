/*
 * Two headers, Id. and Descrição, matching PreServicoProcedimentoTableModel's columns 0 and 1.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreServicoProcedimentoColumnModel extends StandardColumnModel {

    public PreServicoProcedimentoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}

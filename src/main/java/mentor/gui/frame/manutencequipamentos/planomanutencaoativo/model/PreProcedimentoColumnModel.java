/*
 * Three headers in the order of PreProcedimentoTableModel's columns: Id., then Descrição for both
 * the description text and the procedure object.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreProcedimentoColumnModel extends StandardColumnModel {

    public PreProcedimentoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}

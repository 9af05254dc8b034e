/*
 * Declares three columns, indexes 0 to 2, for collaborator, occurrence and reference; each index
 * must match the value case with the same number.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ResumoLancamentoPontoTableModel: collaborator, occurrence (event) and reference.
 */
public class ResumoLancamentoPontoColumnModel extends StandardColumnModel {

    public ResumoLancamentoPontoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Colaborador"));
        addColumn(criaColuna(1, 40, true, "Ocorrência"));
        addColumn(criaColuna(2, 15, true, "Referência"));
    }
}

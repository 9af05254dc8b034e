/*
 * Declares the Evento and Referencia columns, indexes 0 and 1, that ResumoCompetenciaTableModel
 * reads.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ResumoCompetenciaColumnModel extends StandardColumnModel {

    public ResumoCompetenciaColumnModel() {
        addColumn(criaColuna(0, 80, true, "Evento"));
        addColumn(criaColuna(1, 20, true, "Referencia"));
    }

}

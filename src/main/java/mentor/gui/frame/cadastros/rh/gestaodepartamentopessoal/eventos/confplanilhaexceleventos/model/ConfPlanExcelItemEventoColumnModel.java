/*
 * Declares the four table columns, with header texts Chave, Utilizar, Linha and Coluna, bound in
 * order to model indexes 0 to 3 at the same width.
 */
package mentor.gui.frame.cadastros.rh.gestaodepartamentopessoal.eventos.confplanilhaexceleventos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ConfPlanExcelItemEventoTableModel, one per model column index.
 */
public class ConfPlanExcelItemEventoColumnModel extends StandardColumnModel {

    public ConfPlanExcelItemEventoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Chave"));
        addColumn(criaColuna(1, 10, true, "Utilizar"));
        addColumn(criaColuna(2, 10, true, "Linha"));
        addColumn(criaColuna(3, 10, true, "Coluna"));
    }
}

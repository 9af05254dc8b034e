/*
 * Declares the two grid columns, CBO then Função, in the order ControleExamePeriodoTableModel
 * serves their values.
 */
package mentor.gui.frame.rh.exameperiodico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ControleExamePeriodoColumnModel extends StandardColumnModel {

    public ControleExamePeriodoColumnModel() {
        addColumn(criaColuna(0, 30, true, " CBO "));
        addColumn(criaColuna(1, 30, true, " Função "));
    }
}

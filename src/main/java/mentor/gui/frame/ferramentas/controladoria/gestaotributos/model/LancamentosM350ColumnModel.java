/*
 * Declares two header columns, "Lançamento e-Lacs" and "Tipo Lançamento", in the order
 * LancamentosM350TableModel fills them.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentosM350ColumnModel extends StandardColumnModel {

    public LancamentosM350ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Lançamento e-Lacs"));
        addColumn(criaColuna(1, 30, true, "Tipo Lançamento"));
    }
}

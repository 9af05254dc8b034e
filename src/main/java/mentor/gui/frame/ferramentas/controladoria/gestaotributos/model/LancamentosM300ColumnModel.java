/*
 * Declares two header columns, "Lançamento e-Lalur" and "Tipo Lançamento", in the order
 * LancamentosM300TableModel fills them.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentosM300ColumnModel extends StandardColumnModel {

    public LancamentosM300ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Lançamento e-Lalur"));
        addColumn(criaColuna(1, 30, true, "Tipo Lançamento"));
    }
}

/*
 * Creates the identifier, code and description columns that RegraExNCMTableModel fills at indexes
 * 0, 1 and 2. The two classes must change together.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.ncm.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of RegraExNCMTableModel, one per model column index.
 */
public class RegraExNCMColumnModel extends StandardColumnModel {

    public RegraExNCMColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
    }
}

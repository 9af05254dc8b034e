package mentor.gui.frame.estoque.transferenciaestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GradeItemTransfEstTableModel, one per model column index.
 */
public class GradeItemTransfEstColumnModel extends StandardColumnModel {

    public GradeItemTransfEstColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Grade"));
        addColumn(criaColuna(2, 10, true, "Lote Fabricação"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
    }
}

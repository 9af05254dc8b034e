package mentor.gui.frame.cadastros.transportes.produtopredominante.model.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ProdPredCteTableModel, one per model column index.
 */
public class ProdPredCteColumnModel extends StandardColumnModel {

    public ProdPredCteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
    }
}

package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ModeloFichaTecnicaTableModel, one per model column index.
 */
public class ModeloFichaTecnicaColumnModel extends StandardColumnModel {

    public ModeloFichaTecnicaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Chave"));
    }
}

/*
 * Declares three columns, identifier, description and suggested value, bound to model indexes 0, 1
 * and 2 in that order, each created with the same width argument of 10.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemModeloFichaTecnicaTableModel, one per model column index.
 */
public class ItemModeloFichaTecnicaColumnModel extends StandardColumnModel {

    public ItemModeloFichaTecnicaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Valor Sugerido"));
    }
}

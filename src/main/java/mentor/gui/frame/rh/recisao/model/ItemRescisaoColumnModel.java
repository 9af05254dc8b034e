package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the events of a rescission, in the order of ItemRescisaoTableModel.
 */
public class ItemRescisaoColumnModel extends StandardColumnModel {

    public ItemRescisaoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 80, true, "Evento"));
        addColumn(criaColuna(2, 20, true, "Tipo"));
        addColumn(criaColuna(3, 20, true, "Referência"));
        addColumn(criaColuna(4, 25, true, "Valor"));
    }
}

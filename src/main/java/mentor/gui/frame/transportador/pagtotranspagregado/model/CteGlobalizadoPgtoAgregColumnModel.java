/*
 * Declares the three columns of the globalized CTe table: CTe number, previous CTe number and
 * value. The indices 0 to 2 line up with the cases in
 * CteGlobalizadoPgtoAgregTableModel.getValueAt.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteGlobalizadoPgtoAgregColumnModel extends StandardColumnModel {

    public CteGlobalizadoPgtoAgregColumnModel() {
        addColumn(criaColuna(0, 5, true, "Numero CTE Globalizado"));
        addColumn(criaColuna(1, 5, true, "Número CTe Anterior"));
        addColumn(criaColuna(2, 5, true, "Valor"));
    }
}

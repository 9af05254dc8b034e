/*
 * Declares the three columns (identifier, date, value) of the freight table. The indices 0 to 2
 * match FreteCombPgtoAgregTableModel.getValueAt.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class FreteCombPgtoAgregColumnModel extends StandardColumnModel {

    public FreteCombPgtoAgregColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 5, true, "Data"));
        addColumn(criaColuna(2, 5, true, "Valor"));
        
    }
}

/*
 * Declares the five columns of the CTe table: identifier, number, series, issue date and value.
 * The indices 0 to 4 match the cases in CtePgtoAgregTableModel.getValueAt.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class CtePgtoAgregColumnModel extends StandardColumnModel {

    public CtePgtoAgregColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. CTe"));
        addColumn(criaColuna(1, 5, true, "Número CTe"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 5, true, "Data Emissão"));
        addColumn(criaColuna(4, 5, true, "Valor"));
        
    }
}

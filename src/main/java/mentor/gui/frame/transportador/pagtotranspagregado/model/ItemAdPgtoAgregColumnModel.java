/*
 * Declares the three advance-installment columns: installment, value and due date. The indices 0
 * to 2 match ItemAdPgtoAgregTableModel.getValueAt.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAdPgtoAgregColumnModel extends StandardColumnModel {

    public ItemAdPgtoAgregColumnModel() {
        addColumn(criaColuna(0, 3, true, "Parcela"));
        addColumn(criaColuna(1, 3, true, "Valor"));
        addColumn(criaColuna(2, 4, true, "Data Vencimento"));
        
    }
}

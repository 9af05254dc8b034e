/*
 * Declares the three payment-method columns (identifier, code, description). The first is
 * narrower, and the indices 0 to 2 match FormaPagtoEventoPgtoAgregTableModel.getValueAt.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class FormaPagtoEventoPgtoAgregColumnModel extends StandardColumnModel {

    public FormaPagtoEventoPgtoAgregColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Forma de Pagamento"));
        addColumn(criaColuna(1, 20, true, "Cód. Forma de Pagamento"));
        addColumn(criaColuna(2, 20, true, "Descrição Forma de Pagamento"));
    }
}

/*
 * Declares two columns, operation type and a wider description column. Their indices 0 and 1 match
 * TipoOpPgtoAgregTableModel.getValueAt.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoOpPgtoAgregColumnModel extends StandardColumnModel {

    public TipoOpPgtoAgregColumnModel() {
        addColumn(criaColuna(0, 5, true, "Tipo Operação"));
        addColumn(criaColuna(1, 20, true, "Descrição"));
    }
}

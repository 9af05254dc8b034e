/*
 * Declares the three headers, indexes 0 to 2, in the same order as the values
 * OutrosDocumentosCteTableModel returns from getValueAt.
 */
package mentor.gui.frame.transportador.consultardadosCte.model;

import mentor.gui.components.table.StandardColumnModel;

public class OutrosDocumentosCteColumnModel extends StandardColumnModel {

    public OutrosDocumentosCteColumnModel() {

        addColumn(criaColuna(0, 10, true, "Nr. Documento"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 10, true, "Valor Documento"));
    }
}

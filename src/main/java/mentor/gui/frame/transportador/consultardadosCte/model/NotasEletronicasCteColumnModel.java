/*
 * Declares the four headers, indexes 0 to 3, in the same order as the values
 * NotasEletronicasCteTableModel returns from getValueAt.
 */
package mentor.gui.frame.transportador.consultardadosCte.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotasEletronicasCteColumnModel extends StandardColumnModel {

    public NotasEletronicasCteColumnModel() {

        addColumn(criaColuna(0, 10, true, "Série"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 10, true, "Valor Documento"));
    }
}

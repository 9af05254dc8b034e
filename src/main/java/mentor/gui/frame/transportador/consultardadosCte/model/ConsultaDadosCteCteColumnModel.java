/*
 * Declares the eight header columns, indexes 0 to 7, of a CTe listing, in the same order as the
 * values ConsultaDadosCteCteTableModel returns from getValueAt, so a header change here must be
 * matched there.
 */
package mentor.gui.frame.transportador.consultardadosCte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaDadosCteCteColumnModel extends StandardColumnModel {

    public ConsultaDadosCteCteColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Número"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 50, true, "Cliente Tomador"));
        addColumn(criaColuna(5, 50, true, "Remetente"));
        addColumn(criaColuna(6, 50, true, "Destinatário"));
        addColumn(criaColuna(7, 10, true, "Fatura"));
    }
}

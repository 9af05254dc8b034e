/*
 * Declares three column headers, note number, value and date, in the index order BaixaArTableModel
 * uses.
 */
package mentor.gui.frame.transportador.controleretirada.model;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaArColumnModel extends StandardColumnModel {

    public BaixaArColumnModel() {
        addColumn(criaColuna(0, 5, true, "Número Nota"));
        addColumn(criaColuna(1, 25, true, "Valor Nota"));
        addColumn(criaColuna(2, 5, true, "Data Nota"));
    }
}

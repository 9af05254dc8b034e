/*
 * Defines the four columns of the borderô table, with indexes 0 to 3 that line up with the cases
 * in BorderoChequeTableModel.getValueAt.
 */
package mentor.gui.frame.financeiro.chequeterceiros.tabelaBordero;

import mentor.gui.components.table.StandardColumnModel;

public class BorderoChequeColumnModel extends StandardColumnModel {

    public BorderoChequeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador "));
        addColumn(criaColuna(1, 10, true, "Data Bordero"));
        addColumn(criaColuna(2, 50, true, "Carteira Origem"));
        addColumn(criaColuna(3, 50, true, "Carteira Destino"));
    }
}

/*
 * Defines five fixed invoice columns; indexes 0 to 4 must match the order that
 * FaturaTituloNFTableModel's getColumnClass and getValueAt switch on.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class FaturaTituloNFColumnModel extends StandardColumnModel {

    public FaturaTituloNFColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Nr. NF"));
        addColumn(criaColuna(3, 10, true, "Data"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}

/*
 * Defines the four grid columns Índice, Valor Até, Alíquota and Valor Dedução at model indexes 0
 * to 3, in the order ItemTabelaIRRFTableModel serves them.
 */
package mentor.gui.frame.rh.tabelairrf.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemTabelaIRRFColumnModel extends StandardColumnModel {

    public ItemTabelaIRRFColumnModel() {
        addColumn(criaColuna(0, 10, true, "Índice"));
        addColumn(criaColuna(1, 10, true, "Valor Até"));
        addColumn(criaColuna(2, 10, true, "Alíquota"));
        addColumn(criaColuna(3, 10, true, "Valor Dedução"));
    }
}

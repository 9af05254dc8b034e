/*
 * Defines the three column headers of the family-allowance bracket grid (index, upper value and
 * benefit value) in the column order of ItemTabelaINSSSFTableModel.
 */
package mentor.gui.frame.rh.tabelainss.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemTabelaINSSSFColumnModel extends StandardColumnModel {

    public ItemTabelaINSSSFColumnModel() {
	addColumn(criaColuna(0, 10, true, "Índice"));
	addColumn(criaColuna(1, 10, true, "Valor Até"));
	addColumn(criaColuna(2, 10, true, "Valor Salário Família"));
    }

}

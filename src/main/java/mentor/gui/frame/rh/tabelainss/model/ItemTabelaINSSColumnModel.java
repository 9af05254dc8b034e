/*
 * Defines the four column headers of the INSS bracket grid (index, upper value, INSS rate and INSS
 * rate for IRRF) in the column order of ItemTabelaINSSTableModel.
 */
package mentor.gui.frame.rh.tabelainss.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemTabelaINSSColumnModel extends StandardColumnModel {

    public ItemTabelaINSSColumnModel() {
	addColumn(criaColuna(0, 10, true, "Índice"));
	addColumn(criaColuna(1, 10, true, "Valor Até"));
	addColumn(criaColuna(2, 10, true, "Alíquota INSS"));
	addColumn(criaColuna(3, 10, true, "Alíquota INSS p/IRRF"));
    }

}

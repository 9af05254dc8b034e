/*
 * Defines five column headers for a table of titles, from the number through the available value,
 * indexed 0 to 4 in the order they are added.
 */
package mentor.gui.frame.financeiro.cancantectitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloAntecCancColunmModel extends StandardColumnModel {

	public TituloAntecCancColunmModel() {
		addColumn(criaColuna(0, 10, true, "N\u00famero"));
		addColumn(criaColuna(1, 10, true, "Emiss\u00e3o"));
		addColumn(criaColuna(2, 10, true, "Vencimento"));
		addColumn(criaColuna(3, 10, true, "Valor"));
		addColumn(criaColuna(4, 10, true, "Valor Disponivel"));
	}
}

/*
 * Sets up the seven columns of a bank movement table, from movement identifier through the two
 * dates, history, type and values account to value, in model order 0 to 6, each built by the
 * inherited criaColuna helper with the same arguments apart from index and header.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro.model;

import mentor.gui.components.table.StandardColumnModel;

public class MovimentoBancarioColumnModel
extends StandardColumnModel
{

	public MovimentoBancarioColumnModel() {
		addColumn(criaColuna(0, 10, true, "Id. Mov. Bancario"));
		addColumn(criaColuna(1, 10, true, "Data Lan\u00e7amento"));
		addColumn(criaColuna(2, 10, true, "Data Compensacao"));
		addColumn(criaColuna(3, 10, true, "Hist\u00f3rico"));
		addColumn(criaColuna(4, 10, true, "Tipo"));
		addColumn(criaColuna(5, 10, true, "Conta Valores"));
		addColumn(criaColuna(6, 10, true, "Valor"));
	}

}

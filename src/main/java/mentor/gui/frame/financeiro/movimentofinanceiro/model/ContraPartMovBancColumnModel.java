/*
 * Sets up the four columns of a table of contra entries for a bank movement: account, bordero
 * number, debit or credit, and value, in model order 0 to 3.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro.model;

import mentor.gui.components.table.StandardColumnModel;

public class ContraPartMovBancColumnModel
extends StandardColumnModel 
{

	public ContraPartMovBancColumnModel() {
		addColumn(criaColuna(0, 10, true, "Conta Cont\u00e1bil"));
		addColumn(criaColuna(1, 10, true, "Nr. Bordero"));
		addColumn(criaColuna(2, 10, true, "debito/credito"));
		addColumn(criaColuna(3, 10, true, "Valor"));
	}

}

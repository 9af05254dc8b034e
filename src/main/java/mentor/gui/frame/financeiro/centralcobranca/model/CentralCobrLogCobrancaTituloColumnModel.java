/*
 * Lays out the three columns of the collection-log table, whose indexes 0 to 2 match the cases
 * read by CentralCobrLogCobrancaTituloTableModel.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class CentralCobrLogCobrancaTituloColumnModel extends StandardColumnModel {

	public CentralCobrLogCobrancaTituloColumnModel() {
		addColumn(criaColuna(0, 30, true, "Data Cobran\u00e7a"));
		addColumn(criaColuna(1, 70, true, "Observa\u00e7\u00e3o"));
		addColumn(criaColuna(2, 150, true, "Usu\u00e1rio"));
	}
}

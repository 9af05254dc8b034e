/*
 * Sets up three columns, indexed 0 to 2, for a title's history table: operation, date and
 * description.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class CentralCobrHistoricoTituloColumnModel extends StandardColumnModel {

	public CentralCobrHistoricoTituloColumnModel() {
		addColumn(criaColuna(0, 3, true, "Opera\u00e7\u00e3o"));
		addColumn(criaColuna(1, 5, true, "Data"));
		addColumn(criaColuna(2, 5, true, "Descri\u00e7\u00e3o"));
	}
}

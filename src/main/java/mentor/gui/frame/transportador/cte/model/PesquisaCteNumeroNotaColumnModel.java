/*
 * Declares the four headers of the CTe number search results: CTe number, series, issue date and
 * the paying client's name.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class PesquisaCteNumeroNotaColumnModel extends StandardColumnModel {

	public PesquisaCteNumeroNotaColumnModel() {

		addColumn(criaColuna(0, 5, true, "Nº CTe"));
		addColumn(criaColuna(1, 3, true, "Série"));
		addColumn(criaColuna(2, 5, true, "Emissão"));
		addColumn(criaColuna(3, 30, true, "Cliente Tomador"));
	}
}

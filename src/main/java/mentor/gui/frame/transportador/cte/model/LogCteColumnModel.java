/*
 * Declares the seven headers for the CTe event log table: log id, responsible person, event date
 * and time, CTe status and a free-text description.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogCteColumnModel extends StandardColumnModel {

	public LogCteColumnModel() {

		addColumn(criaColuna(0, 3, true, "Id. Log CTe"));
		addColumn(criaColuna(1, 3, true, "Id. Pessoa Respons."));
		addColumn(criaColuna(2, 30, true, "Pessoa Respons."));
		addColumn(criaColuna(3, 8, true, "Data do Evento"));
		addColumn(criaColuna(4, 8, true, "Hora do Evento"));
		addColumn(criaColuna(5, 30, true, "Situação CTe"));
		addColumn(criaColuna(6, 90, true, "Descrição Complementar"));
	}
}

/*
 * Defines two header columns, the event identifier and its description, matching the two values
 * the member-event table model returns.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProvisaoJurosEventoCooperadoColumnModel extends StandardColumnModel{

	public ProvisaoJurosEventoCooperadoColumnModel() {
		addColumn(criaColuna(0, 3, true, "Id. Evento Cooperador"));
		addColumn(criaColuna(1, 50, true, "Evento Cooperado"));
	}
	
}

/*
 * Defines six header columns, from code to event type, for the table served by
 * EventosTerminoTSVTableModel. Index 4 is the checkbox that opens the value column.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosTerminoTSVColumnModel extends StandardColumnModel {


	public EventosTerminoTSVColumnModel() {
		 
		addColumn(criaColuna(0, 15, true, "Código"));
		addColumn(criaColuna(1, 55, true, "Evento"));
		addColumn(criaColuna(2, 15, true, "Referencia"));
		addColumn(criaColuna(3, 25, true, "Valor"));
		addColumn(criaColuna(4, 30, true, "Informar Valor?"));
		addColumn(criaColuna(5, 20, true, "Tipo de Evento"));
		
	}

}

/*
 * Builds the four header columns (code, event, event type and notice type) for the table served by
 * EventosRecisaoTableModel.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosRecisaoColumnModel extends StandardColumnModel {
	
	
	public EventosRecisaoColumnModel(){
		
		addColumn(criaColuna(0, 25, true, " Código "));
		
		addColumn(criaColuna(1, 100, true, " Evento "));
		
		addColumn(criaColuna(2, 50, true, " Tipo Evento "));
		
		addColumn(criaColuna(3, 50, true, " Tipo de Aviso "));
	}

}

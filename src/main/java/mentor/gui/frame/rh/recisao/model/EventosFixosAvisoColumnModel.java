/*
 * Defines the eleven header columns, indexes 0 to 10, for the fixed-event table served by
 * EventosFixosAvisoTableModel, with a width and title for each.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosFixosAvisoColumnModel extends StandardColumnModel {
	

	public EventosFixosAvisoColumnModel() {
		 
		addColumn(criaColuna(0, 15, true, "Código"));
		addColumn(criaColuna(1, 55, true, "Evento"));
		addColumn(criaColuna(2, 15, true, "Referencia"));
		addColumn(criaColuna(3, 25, true, "Valor"));
		// Index 4 is the inform-value checkbox; in the table model, ticking it is what opens the
		// Valor column at index 3.
		addColumn(criaColuna(4, 35, true, "Inf. Valor?"));
		addColumn(criaColuna(5, 20, true, "Tipo"));
		addColumn(criaColuna(6, 20, true, "Media"));
		addColumn(criaColuna(7, 20, true, "Grrf"));
		addColumn(criaColuna(8, 15, true, "IRRF"));
		addColumn(criaColuna(9, 15, true, "INSS"));
		addColumn(criaColuna(10, 35, true, "Tipo de Folha"));		
	}

}

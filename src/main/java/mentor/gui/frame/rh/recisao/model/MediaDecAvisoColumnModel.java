/*
 * Sets up seven header columns, from code to average type, with a width and title for each.
 * Indexes 0 to 6 are the model columns that a matching table model's getValueAt must serve.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class MediaDecAvisoColumnModel extends StandardColumnModel {
	
	
	public MediaDecAvisoColumnModel() {
		 
		addColumn(criaColuna(0, 15, true, "Código"));
		addColumn(criaColuna(1, 80, true, "Evento"));		
		addColumn(criaColuna(2, 20, true, "Referencia"));
		addColumn(criaColuna(3, 20, true, "Valor"));
		addColumn(criaColuna(4, 30, true, "Informar Valor?"));
		addColumn(criaColuna(5, 30, true, "Tipo de Evento"));
		addColumn(criaColuna(6, 30, true, "Tipo de Media"));
	}

}

/*
 * Builds the five header columns for the intermittent-convocation table of the termination screen,
 * with a width and title for each. The indexes 0 to 4 match the getValueAt cases in
 * ConvContIntermitenteRecisaoTableModel.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConvContIntermitenteRecisaoColumnModel extends StandardColumnModel {
	

	public ConvContIntermitenteRecisaoColumnModel(){
				
		addColumn(criaColuna(0, 70, false, "Convocação Intermitente"));
		
		addColumn(criaColuna(1, 5, false, "Codigo"));
		
		addColumn(criaColuna(2, 10, false, "Data de Inicio"));
		
		addColumn(criaColuna(3, 10, false, "Data Final"));
		
		addColumn(criaColuna(4, 10, false, "Data de Pagamento"));
		
	}
	
}

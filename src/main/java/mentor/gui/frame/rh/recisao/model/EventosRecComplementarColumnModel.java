/*
 * Lays out six header columns for the complementary-termination event table. Their indexes 0, 1,
 * 2, 4, 5 and 6 match cases in EventosRecComplementarTablemodel, so model column 3, the reference,
 * has no header column here.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosRecComplementarColumnModel extends StandardColumnModel {
	
	
	public EventosRecComplementarColumnModel(){
		
		addColumn(criaColuna(0, 10, true, "Cod. Evento"));
		
		addColumn(criaColuna(1, 50, true, "Descrição"));
		
		addColumn(criaColuna(2, 50, true, "Valor Evento"));
		
		addColumn(criaColuna(4, 50, true, "Valor"));		
				
		addColumn(criaColuna(5, 30, true, "Provento/Desconto"));
		
		addColumn(criaColuna(6, 30, true, "Informar Valor"));
	}
}

/*
 * Defines three columns for packing lists: id, registration date and observation. The observation
 * column is given 150 where the other two get 50.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PackingEmbOSColumnModel extends StandardColumnModel{

	public PackingEmbOSColumnModel() {
		addColumn(criaColuna(0, 50, true, "Id. Packing"));
		addColumn(criaColuna(1, 50, true, "Data Cadastro"));
		addColumn(criaColuna(2, 150, true, "Observacao"));
	}
        
}

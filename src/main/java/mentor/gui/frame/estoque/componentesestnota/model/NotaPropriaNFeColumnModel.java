/*
 * Defines four columns for choosing notas for NF-e generation: series, number, access key and a
 * generate column.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaPropriaNFeColumnModel extends StandardColumnModel {

	public NotaPropriaNFeColumnModel() {
		addColumn(criaColuna(0, 20, true, "Série"));
		addColumn(criaColuna(1, 20, true, "Número"));
		addColumn(criaColuna(2, 20, true, "Chave"));
		addColumn(criaColuna(3, 20, true, "Gerar"));
	}

}

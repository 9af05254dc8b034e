/*
 * Defines a five-column group grid of identifier, sequence, sequence key, key and description,
 * giving the last three columns larger size arguments than the first two.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class GroupColumnModel extends StandardColumnModel {

	public GroupColumnModel() {
		addColumn(criaColuna(0, 5, true, "Identificador"));
		addColumn(criaColuna(1, 5, true, "Seq"));
		addColumn(criaColuna(2, 10, true, "Chave Seq"));
		addColumn(criaColuna(3, 15, true, "Chave"));
		addColumn(criaColuna(4, 15, true, "Descrição"));
	}
}

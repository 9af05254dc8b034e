/*
 * Defines two columns, identifier and seal number, for the seal list of an NF-e volume.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

public class LacreVolumeNFeColumnModel extends StandardColumnModel {

	public LacreVolumeNFeColumnModel() {
		addColumn(criaColuna(0, 7, true, "Identificador"));
		addColumn(criaColuna(1, 50, true, "Número Lacre"));
	}

}

/*
 * Registers four table columns at model indexes 0 to 3, labelled Id, Nome, Nome Cientifício and
 * Código, each built by criaColuna with 10 and true.
 */
package mentor.gui.frame.agronegocio.cultura.model;

import mentor.gui.components.table.StandardColumnModel;

public class CulturaColunmModel extends StandardColumnModel {

	public CulturaColunmModel() {
		addColumn(criaColuna(0, 10, true, "Id"));
		addColumn(criaColuna(1, 10, true, "Nome"));
		addColumn(criaColuna(2, 10, true, "Nome Cientifício"));
		addColumn(criaColuna(3, 10, true, "Código"));
	}

}

/*
 * Builds a column model with two columns, labelled Nome and CBO, each created by criaColuna and
 * added in that order.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.funcaomodel;

import mentor.gui.components.table.StandardColumnModel;

public class FuncaoColumnModel extends StandardColumnModel {

	public FuncaoColumnModel() {
		addColumn(criaColuna(0, 20, true, "Nome"));
		addColumn(criaColuna(1, 50, true, "CBO"));
	}
}

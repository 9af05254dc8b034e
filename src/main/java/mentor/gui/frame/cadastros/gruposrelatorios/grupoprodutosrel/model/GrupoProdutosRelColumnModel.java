/*
 * Defines the report-group product table's two columns, index 0 headed Identificador and index 1
 * headed Descrição.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoprodutosrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoProdutosRelColumnModel extends StandardColumnModel {

	public GrupoProdutosRelColumnModel() {
		addColumn(criaColuna(0, 5, true, "Identificador"));
		addColumn(criaColuna(1, 50, true, "Descrição"));
	}

}

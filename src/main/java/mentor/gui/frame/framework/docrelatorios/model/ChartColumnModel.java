/*
 * Declares a four-column chart grid of identifier, sequence, sequence key and description, each
 * column built through the inherited criaColuna helper.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class ChartColumnModel extends StandardColumnModel {

	public ChartColumnModel() {
		addColumn(criaColuna(0, 20, true, "Identificador"));
		addColumn(criaColuna(1, 20, true, "Seq"));
		addColumn(criaColuna(2, 20, true, "Chave Seq"));
		addColumn(criaColuna(3, 20, true, "Descricao"));
	}
}

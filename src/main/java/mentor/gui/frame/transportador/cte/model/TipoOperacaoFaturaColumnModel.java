/*
 * Declares two columns for a billing operation type list: its identifier and its description.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoOperacaoFaturaColumnModel extends StandardColumnModel {

	public TipoOperacaoFaturaColumnModel() {
		addColumn(criaColuna(0, 20, true, "Identificador"));
		addColumn(criaColuna(1, 100, true, "Tipo de Operação"));
	}

}

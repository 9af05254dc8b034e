/*
 * Builds the column layout for a client's relationship history: five headers indexed 0 to 4 in the
 * order added, each created through the inherited criaColuna.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class CentralCobrHistoricoClienteColumnModel extends StandardColumnModel {

	public CentralCobrHistoricoClienteColumnModel() {
		addColumn(criaColuna(0, 4, true, "Id Relacionamento"));
		addColumn(criaColuna(1, 10, true, "Proced\u00eancia"));
		addColumn(criaColuna(2, 5, true, "Data Relacionamento"));
		addColumn(criaColuna(3, 10, true, "Usu\u00e1rio"));
		addColumn(criaColuna(4, 20, true, "Assunto"));
	}
}

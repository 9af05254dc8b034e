/*
 * Defines five columns, indexes 0 to 4, for the plots of a property: identifier, description,
 * area, active flag and synchronization code.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class TalhaoPropriedadeColumnModel extends StandardColumnModel {

	public TalhaoPropriedadeColumnModel() {
		addColumn( criaColuna(0, 10, true,  "Identificador"));
		addColumn( criaColuna(1, 30, true,  "Descrição"));
		addColumn( criaColuna(2, 10, true,  "Área"));
		addColumn( criaColuna(3, 10, true,  "Ativo"));
		addColumn( criaColuna(4, 20, true,  "Código Sincronização"));
	}
}

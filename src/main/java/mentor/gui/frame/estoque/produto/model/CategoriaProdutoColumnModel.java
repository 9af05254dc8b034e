/*
 * Lays out three product category columns, identifier, code and category, at model indexes 0 to 2,
 * with the category column widest at 70.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class CategoriaProdutoColumnModel extends StandardColumnModel {

	public CategoriaProdutoColumnModel() {
		addColumn(criaColuna(0, 30, true, "Identificador"));
		addColumn(criaColuna(1, 30, true, "Código"));
		addColumn(criaColuna(2, 70, true, "Categoria"));
	}	
}

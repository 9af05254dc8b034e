/*
 * Defines the item list's four columns, identifier, auxiliary code, product and quantity, with a
 * numeric field as the quantity editor.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEstnotaColumnModel extends StandardColumnModel {

	public ItemEstnotaColumnModel() {
		addColumn(criaColuna(0, 50, true, "ID."));
		addColumn(criaColuna(1, 50, true, "Cód. Aux."));
		addColumn(criaColuna(2, 50, true, "Produto"));
		addColumn(criaColuna(3, 30, true, "Quantidade", new ContatoDoubleTextField(3)));
	}

}

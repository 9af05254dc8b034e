/*
 * Builds the six table columns with model indices 0 to 5, in the order AlterarCFOPTableModel
 * returns their values; the last is built directly as the "Pesquisar" column at index 5, where the
 * dialog attaches its button.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop.model;

import contato.swing.table.column.ContatoTableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class AlterarCFOPColumnModel extends StandardColumnModel {
	
	public AlterarCFOPColumnModel() {
		addColumn( criaColuna( 0, 20, true, "Nr. Item" ) );
		addColumn( criaColuna( 1, 40, true, "Id. Produto" ) );
		addColumn( criaColuna( 2, 50, true, "Nome Produto" ) );
		addColumn( criaColuna( 3, 50, true, "CFOP Atual" ) );
		addColumn( criaColuna( 4, 50, true, "CFOP Alterado" ) );
		addColumn( getPesquisarCFOP() );
	}
	
	private ContatoTableColumn getPesquisarCFOP(){
		ContatoTableColumn t = new ContatoTableColumn();
		t.setModelIndex(5);
		t.setWidth(30);
		t.setHeaderValue("Pesquisar");	
		return t;
	}

}

/*
 * Lays out four product characteristic columns, from identifier to characteristic type, at model
 * indexes 0 to 3, each created with the boolean flag set to true.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class CaracteristicaProdutoCollumnModel extends StandardColumnModel {

	public CaracteristicaProdutoCollumnModel() {
		addColumn(criaColuna(0,15,true,"Identificador"));
		addColumn(criaColuna(1,10,true,"Código"));
		addColumn(criaColuna(2,10,true,"Descrição"));
		addColumn(criaColuna(3,10,true,"Tipo Característica"));
	}
}

/*
 * Lays out six lot columns at model indexes 0 to 5 (identifier, description, product, manufacture
 * date, validity date and unico), matching ProdutoLoteFabricacaoTableModel.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoLoteFabricaocaoColumnModel extends StandardColumnModel {

	public ProdutoLoteFabricaocaoColumnModel() {

		addColumn(criaColuna(0,	40,	true,	"Identificador"		));
		addColumn(criaColuna(1,	60,	true,	"Descrição"			));
		addColumn(criaColuna(2,	60,	true,	"Produto"			));
		addColumn(criaColuna(3,	40,	true,	"Fabricacao"		));
		addColumn(criaColuna(4,	40,	true,	"Validade"			));
		addColumn(criaColuna(5,	25,	true,	"Unico"				));

	}
}

/*
 * Six columns, model indices 0 to 5, matching the order of
 * ItemControleEntregaPedidoComercioTableModel: product id, auxiliary code, description, unit of
 * measure, item total quantity and delivered quantity.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemControleEntregaPedidoComercioColumnModel extends StandardColumnModel {

	public ItemControleEntregaPedidoComercioColumnModel() {
		addColumn( criaColuna( 0, 15, true, "Id. Produto" ) );
		addColumn( criaColuna( 1, 15, true, "Cod. Aux" ) );
		addColumn( criaColuna( 2, 50, true, "Descricao" ) );
    	addColumn( criaColuna( 3, 10, true, "Unid. Medida" ) );
		addColumn( criaColuna( 4, 15, true, "Qtde Total Item" ) );
		addColumn( criaColuna( 5, 15, true, "Qtde Entregue" ) );
	}

}

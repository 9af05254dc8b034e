/*
 * Six columns for delivery-control item rows, at model indexes 0 to 5: "Id. Produto", "Cod. Aux",
 * "Descricao", "Unid. Medida", "Qtde Total Item" and "Qtde a Entregar".
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemControleEntregaPedidoComercioColumnModel extends StandardColumnModel{

    public ItemControleEntregaPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cod. Aux"));
        addColumn(criaColuna(2, 50, true, "Descricao"));
        addColumn(criaColuna(3, 10, true, "Unid. Medida"));
        addColumn(criaColuna(4, 15, true, "Qtde Total Item"));
        addColumn(criaColuna(5, 15, true, "Qtde a Entregar"));
    }
}

/*
 * Defines the eight table columns (index, width, title) for delivery-control items of a commerce
 * order, in the same index order the matching table model uses for its values and types.
 */
package mentor.gui.frame.vendas.controleentregapedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemControleEntregaPedidoComercioColumnModel extends StandardColumnModel {

    public ItemControleEntregaPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cod. Aux"));
        addColumn(criaColuna(2, 50, true, "Descricao"));
        addColumn(criaColuna(3, 10, true, "Unid. Medida"));
        addColumn(criaColuna(4, 15, true, "Qtde Total Item"));
        addColumn(criaColuna(5, 15, true, "Qtde Restante"));
        addColumn(criaColuna(6, 15, true, "Qtde a Entregar"));
        addColumn(criaColuna(7, 10, true, "Cancelado"));
    }

}

/*
 * Three columns for the order summary: "Item", "Quantidade" and "Valor", at model indices 0 to 2.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComercioResColumnModel extends StandardColumnModel {

    public ItemPedidoComercioResColumnModel() {
        addColumn(criaColuna(0, 70, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }

}

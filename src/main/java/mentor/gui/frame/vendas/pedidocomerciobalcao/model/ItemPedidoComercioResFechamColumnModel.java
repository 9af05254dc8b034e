/*
 * Four columns for the order summary at closing: "Item", "Quantidade", "Vr. Bruto" and "Vr.
 * Total", at model indices 0 to 3.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComercioResFechamColumnModel extends StandardColumnModel {

    public ItemPedidoComercioResFechamColumnModel() {
        addColumn(criaColuna(0, 70, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Vr. Bruto"));
        addColumn(criaColuna(3, 10, true, "Vr. Total"));
    }

}

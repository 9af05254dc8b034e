/*
 * Lays out five columns for the commerce-order list: order, card, gross value, total value and a
 * close column. The close column gets 5 where the others get 10.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComercioColumnModel extends StandardColumnModel {

    public PedidoComercioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Pedido"));
        addColumn(criaColuna(1, 10, true, "Cartao"));
        addColumn(criaColuna(2, 10, true, "Vr. Bruto"));
        addColumn(criaColuna(3, 10, true, "Vr. Total"));
        addColumn(criaColuna(4, 5, true, "Fechar"));
    }
    
}

/*
 * Five columns for orders: "Pedido", "Cartao", "Vr. Bruto", "Vr. Total" and "Fechar", at model
 * indices 0 to 4.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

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

/*
 * Six columns bound to LibPedidoComTableModel indices 0, 1, 2, 3, 5 and 6. Index 4 gets no column,
 * so that model value is never displayed.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class LibPedidoComColumnModel extends StandardColumnModel {

    public LibPedidoComColumnModel() {
        addColumn(criaColuna(0, 5, true, "Pedido"));
        addColumn(criaColuna(1, 5, true, "Data"));
        addColumn(criaColuna(2, 5, true, "Vr. Bruto"));
        addColumn(criaColuna(3, 5, true, "Vr. Total"));
        addColumn(criaColuna(5, 5, true, "Bloqueado"));
        addColumn(criaColuna(6, 5, true, "Motivo"));

    }

}

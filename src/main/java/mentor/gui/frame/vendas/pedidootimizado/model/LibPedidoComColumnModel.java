/*
 * Lays out the order-release grid: order, date, gross value, total value, blocked flag and reason.
 * Model index 4 is skipped, so no column is shown for it.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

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

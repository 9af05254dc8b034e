/*
 * Three columns for an item print grid: "Item" at model index 0, "Quantidade" at 1 and "Imprimir"
 * at 2, with 70 passed for the first and 10 for the others.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImpressaoItemPedidoComercioColumnModel extends StandardColumnModel {

    /** Creates a new instance of ImpressaoItemPedidoComercioColumnModel */
    public ImpressaoItemPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 70, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Imprimir"));
    }
}

/*
 * Three columns for item printing: "Item", "Quantidade" and "Imprimir", at model indices 0 to 2.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImpressaoItemPedidoComercioColumnModel extends StandardColumnModel {

    public ImpressaoItemPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 70, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Imprimir"));
    }

}

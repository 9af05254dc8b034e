/*
 * Three columns, "Item", "Quantidade" and "Valor". A fourth, "Representante" at model index 3, is
 * added only when exibirRepresentante equals 1; null or any other value leaves it out.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComercioColumnModel extends StandardColumnModel {

    public ItemPedidoComercioColumnModel(Short exibirRepresentante) {
        addColumn(criaColuna(0, 70, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        if ((exibirRepresentante != null) && exibirRepresentante.equals((short) 1)) {
            addColumn(criaColuna(3, 5, true, "Representante"));
        }
    }

}

/*
 * Builds a three-column model of order id, date and quantity, added in index order 0 to 2 so each
 * title lines up with the matching table-model index.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanejProdGrPedSobEncColumnModel extends StandardColumnModel {

    public ItemPlanejProdGrPedSobEncColumnModel() {
        addColumn(criaColuna(0, 5, true, "ID. Pedido"));
        addColumn(criaColuna(1, 5, true, "Data"));
        addColumn(criaColuna(2, 5, true, "Quantidade"));
    }

}

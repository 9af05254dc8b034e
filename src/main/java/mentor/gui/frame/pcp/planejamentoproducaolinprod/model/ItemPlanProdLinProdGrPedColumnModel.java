/*
 * Defines a seven-column table layout linking a planning entry to orders: planning id, order id
 * and number, issue date, expected billing and departure dates, and quantity, added as columns 0
 * through 6.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanProdLinProdGrPedColumnModel extends StandardColumnModel {
    public ItemPlanProdLinProdGrPedColumnModel() {
        addColumn(criaColuna(0, 5, true, "ID. Planejamento"));
        addColumn(criaColuna(1, 5, true, "ID. Pedido"));
        addColumn(criaColuna(2, 5, true, "Pedido"));
        addColumn(criaColuna(3, 5, true, "Data Emissão"));
        addColumn(criaColuna(4, 5, true, "Data Prev. Fat."));        
        addColumn(criaColuna(5, 5, true, "Data Prev. Saída"));
        addColumn(criaColuna(6, 5, true, "Quantidade"));
    }
}

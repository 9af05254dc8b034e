/*
 * Defines seven columns, model indexes 0 to 6: planning and order ids, order, issue date, expected
 * billing and exit dates, and quantity. Each column gets the same other arguments, apart from its
 * index and title.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanProdEncProdGrPedColumnModel extends StandardColumnModel {

    public ItemPlanProdEncProdGrPedColumnModel() {
        addColumn(criaColuna(0, 5, true, "ID. Planejamento"));
        addColumn(criaColuna(1, 5, true, "ID. Pedido"));
        addColumn(criaColuna(2, 5, true, "Pedido"));
        addColumn(criaColuna(3, 5, true, "Data Emissão"));
        addColumn(criaColuna(4, 5, true, "Data Prev. Fat."));
        addColumn(criaColuna(5, 5, true, "Data Prev. Saída"));
        addColumn(criaColuna(6, 5, true, "Quantidade"));
    }
}

/*
 * Defines the same five manufacturing-lot columns as LoteFabricacaoColumnModel, here for
 * pre-billing: lot id, lot, manufacturing date, expiry date and quantity.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteFabricacaoPreFaturamentoColumnModel extends StandardColumnModel {

    public LoteFabricacaoPreFaturamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lote"));
        addColumn(criaColuna(1, 10, true, "Lote Fabricacao"));
        addColumn(criaColuna(2, 10, true, "Data Fabricacao"));
        addColumn(criaColuna(3, 10, true, "Data Validade"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
    }
}

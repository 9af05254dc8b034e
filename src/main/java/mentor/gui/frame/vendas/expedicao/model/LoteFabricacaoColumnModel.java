/*
 * Defines five columns for manufacturing lots: lot id, lot number, manufacturing date, expiry date
 * and quantity, at model indexes 0 to 4.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteFabricacaoColumnModel extends StandardColumnModel {

    public LoteFabricacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lote"));
        addColumn(criaColuna(1, 10, true, "Lote Fabricacao"));
        addColumn(criaColuna(2, 10, true, "Data Fabricacao"));
        addColumn(criaColuna(3, 10, true, "Data Validade"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
    }
}

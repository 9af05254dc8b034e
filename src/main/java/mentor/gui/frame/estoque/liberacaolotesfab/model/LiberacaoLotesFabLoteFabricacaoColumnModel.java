/*
 * Sets up the columns of a fabrication-lot table. It adds five columns in model order 0 to 4,
 * headed identifier, lot id, lot, product id and product, and each one is built by criaColuna.
 */
package mentor.gui.frame.estoque.liberacaolotesfab.model;

import mentor.gui.components.table.StandardColumnModel;

public class LiberacaoLotesFabLoteFabricacaoColumnModel extends StandardColumnModel {

    public LiberacaoLotesFabLoteFabricacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Lote Fabricação"));
        addColumn(criaColuna(2, 30, true, "Lote Fabricação"));        
        addColumn(criaColuna(3, 10, true, "Id. Produto"));
        addColumn(criaColuna(4, 40, true, "Produto"));
    }
}

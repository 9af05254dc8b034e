/*
 * Defines a three-column table layout showing a label id, its packaging and the quantity, added in
 * that order.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class EtiqItemProdutoEmbalagemColumnModel extends StandardColumnModel {

    public EtiqItemProdutoEmbalagemColumnModel() {
        addColumn(criaColuna(0, 5, true, "ID. Etiq."));
        addColumn(criaColuna(1, 5, true, "Embalagem"));
        addColumn(criaColuna(2, 5, true, "Qtde"));
    }

}

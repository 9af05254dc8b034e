/*
 * Six columns for the item list, in the order ItemComProdTableModel serves them: id, auxiliary
 * code, product, unit, quantity and stock centre, with the product the widest.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemComProdColumnModel extends StandardColumnModel {

    public ItemComProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "UN"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        addColumn(criaColuna(5, 20, true, "Centro Estoque"));
    }

}

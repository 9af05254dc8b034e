/*
 * Lays out the single product column of the selector, matching the one text column of
 * ProdutoSelectorTableModel.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoSelectorColumnModel extends StandardColumnModel {

    public ProdutoSelectorColumnModel() {
        addColumn(criaColuna(0, 80, true, "Produto"));
    }
    
}

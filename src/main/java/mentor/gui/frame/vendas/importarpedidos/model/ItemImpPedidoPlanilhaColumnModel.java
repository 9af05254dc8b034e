/*
 * Sets up a three-column table layout headed Tipo, Coluna and Linha, bound to model indices 0, 1
 * and 2 in that order.
 */
package mentor.gui.frame.vendas.importarpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemImpPedidoPlanilhaColumnModel extends StandardColumnModel {

    public ItemImpPedidoPlanilhaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo"));
        addColumn(criaColuna(1, 30, true, "Coluna"));
        addColumn(criaColuna(2, 30, true, "Linha"));
    }

}

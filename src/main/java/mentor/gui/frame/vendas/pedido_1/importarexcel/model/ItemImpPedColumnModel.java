/*
 * Sets up three table columns of width 30, headed Tipo, coluna and linha, numbered 0 to 2.
 */
package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemImpPedColumnModel extends StandardColumnModel {

    public ItemImpPedColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo"));
        addColumn(criaColuna(1, 30, true, "coluna"));
        addColumn(criaColuna(2, 30, true, "linha"));        
    }

}

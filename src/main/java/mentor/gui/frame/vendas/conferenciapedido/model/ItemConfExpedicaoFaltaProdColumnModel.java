/*
 * Defines four columns for products missing in an expedition check; the product column is widest
 * at 70, and identifier and code get 5.
 */
package mentor.gui.frame.vendas.conferenciapedido.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConfExpedicaoFaltaProdColumnModel extends StandardColumnModel {


    public ItemConfExpedicaoFaltaProdColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 5, true, "Código"));
        addColumn(criaColuna(2, 70, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Quantidade Falta"));
    }
}

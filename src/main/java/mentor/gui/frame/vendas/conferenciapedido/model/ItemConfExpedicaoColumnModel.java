/*
 * Defines five columns for an expedition check item table, identifier, code, product, quantity and
 * checked quantity, at model indexes 0 to 4.
 */
package mentor.gui.frame.vendas.conferenciapedido.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConfExpedicaoColumnModel extends StandardColumnModel {


    public ItemConfExpedicaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Código"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Quantidade"));
        addColumn(criaColuna(4, 30, true, "Quantidade Conferida"));

    }
}

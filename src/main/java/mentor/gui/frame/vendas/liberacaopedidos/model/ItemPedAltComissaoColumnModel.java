/*
 * Lays out a table of order items with their quantity, price, discount and commission, one column
 * per model index from 0 to 10 in order, so view and model indexes match.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedAltComissaoColumnModel extends StandardColumnModel {

    /**
     * Each header is bound to the model index it is created with; reordering these calls changes
     * only the display order, not which value a column shows.
     */
    public ItemPedAltComissaoColumnModel() {
        addColumn(super.criaColuna(0, 10, true, "Id"));//0
        addColumn(super.criaColuna(1, 10, true, "Codigo"));//1
        addColumn(super.criaColuna(2, 30, true, "Produto"));//2
        addColumn(super.criaColuna(3, 10, true, "UN"));//3
        addColumn(super.criaColuna(4, 10, true, "Quantidade"));//4
        addColumn(super.criaColuna(5, 10, true, "Unitario"));//5
        addColumn(super.criaColuna(6, 10, true, "%Desconto"));//6
        addColumn(super.criaColuna(7, 10, true, "Desconto"));//7
        addColumn(super.criaColuna(8, 10, true, "Valor"));//8
        addColumn(super.criaColuna(9, 10, true, "%Comissao"));//9
        addColumn(super.criaColuna(10, 10, true, "Comissao"));//10
    }

}

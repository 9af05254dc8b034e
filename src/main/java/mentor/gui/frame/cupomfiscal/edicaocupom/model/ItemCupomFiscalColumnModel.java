/*
 * Defines the six columns of the fiscal coupon item table, in the same order as the indexes that
 * ItemCupomFiscalTableModel.getValueAt answers: item number, product id and name, quantity, total
 * value and cancellation mark.
 */
package mentor.gui.frame.cupomfiscal.edicaocupom.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCupomFiscalColumnModel extends StandardColumnModel {

    public ItemCupomFiscalColumnModel() {
        addColumn(criaColuna(0, 5, true, "Nr Item"));
        addColumn(criaColuna(1, 5, true, "Id. Produto"));
        addColumn(criaColuna(2, 30, true, "Nome Produto"));
        addColumn(criaColuna(3, 5, true, "Quantidade"));
        addColumn(criaColuna(4, 5, true, "Valor Total"));
        addColumn(criaColuna(5, 5, true, "Cancelado"));
    }
}

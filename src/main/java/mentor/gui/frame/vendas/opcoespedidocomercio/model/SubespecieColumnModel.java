/*
 * Defines the identifier and description columns that OpcoesPedComSitItemPedFrame pairs with
 * SubespecieTableModel for its subspecies table.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubespecieColumnModel extends StandardColumnModel {

    public SubespecieColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Descrição"));
    }
}

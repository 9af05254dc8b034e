/*
 * Defines four columns for one color grade of an order item: grade name, quantity, quantity
 * checked and quantity left to check.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeExpColumnModel extends StandardColumnModel {

    public GradeExpColumnModel() {
        addColumn(criaColuna(0, 25, false, "Grade"));
        addColumn(criaColuna(1, 7, false, "Quantidade"));
        addColumn(criaColuna(2, 7, false, "Qtde Conferida"));
        addColumn(criaColuna(3, 7, false, "A Conferir"));
    }
}

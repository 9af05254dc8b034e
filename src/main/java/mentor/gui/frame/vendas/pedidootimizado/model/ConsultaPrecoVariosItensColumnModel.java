/*
 * Three columns for a multi-item price lookup grid: "Produto" at model index 0, "Valor" at 1 and
 * "Estoque" at 2, with 60 passed for the first and 20 for the others.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaPrecoVariosItensColumnModel extends StandardColumnModel {

    /** Creates a new instance of ConsultaPrecoVariosItensColumnModel */
    public ConsultaPrecoVariosItensColumnModel() {
        addColumn(criaColuna(0, 60, true, "Produto"));
        addColumn(criaColuna(1, 20, true, "Valor"));
        addColumn(criaColuna(2, 20, true, "Estoque"));
    }
}

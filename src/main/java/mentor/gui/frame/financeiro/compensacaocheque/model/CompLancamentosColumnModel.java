/*
 * Declares three columns, indexes 0 to 2, headed identifier, accounting batch number and amount,
 * for a table model whose getValueAt must use the same indexes.
 */
package mentor.gui.frame.financeiro.compensacaocheque.model;

import mentor.gui.components.table.StandardColumnModel;

public class CompLancamentosColumnModel extends StandardColumnModel {

    public CompLancamentosColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Nº Lote Contabil"));
        addColumn(criaColuna(2, 40, true, "Valor"));
    }
}

/*
 * Lays out five table columns for movement items: identifier, history, debit/credit, value and the
 * "Conc." flag. They are created with criaColuna at indices 0 to 4, in that order.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConcMovimentoColumnModel extends StandardColumnModel {

    public ItemConcMovimentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Histórico"));
        addColumn(criaColuna(2, 1, true, "D/C"));
        addColumn(criaColuna(3, 5, true, "Valor"));
        addColumn(criaColuna(4, 3, true, "Conc."));
    }
}

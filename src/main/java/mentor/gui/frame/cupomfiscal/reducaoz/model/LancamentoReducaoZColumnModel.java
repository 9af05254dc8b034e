/*
 * Builds five columns, indexes 0 to 4: the accounting entry's identifier, debit account, credit
 * account, value and history. Each index matches a case of
 * LancamentoReducaoZTableModel.getValueAt.
 */
package mentor.gui.frame.cupomfiscal.reducaoz.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of LancamentoReducaoZTableModel, one per model column index.
 */
public class LancamentoReducaoZColumnModel extends StandardColumnModel {

    public LancamentoReducaoZColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Conta Débito"));
        addColumn(criaColuna(2, 10, true, "Conta Crédito"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Histórico"));
    }
}

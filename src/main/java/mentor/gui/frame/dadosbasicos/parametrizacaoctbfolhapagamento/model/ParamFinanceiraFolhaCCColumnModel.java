/*
 * Two display columns, code then name, matching the cost center cells of
 * ParamFinancFolhaCCTableModel at indexes 0 and 1.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamFinanceiraFolhaCCColumnModel extends StandardColumnModel {

    public ParamFinanceiraFolhaCCColumnModel() {
	addColumn(criaColuna(0, 30, true, "Codigo"));
	addColumn(criaColuna(1, 80, true, "Nome"));
    }
}

/*
 * Defines six header columns for managerial entries, one account per row instead of a debit/credit
 * pair: id, account code and description, value, date and history.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentosGerenciaisColumnModel extends StandardColumnModel {

    public LancamentosGerenciaisColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lanc"));
        addColumn(criaColuna(1, 10, true, "Cod. Conta"));
        addColumn(criaColuna(2, 10, true, "Desc. Conta"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Data"));
        addColumn(criaColuna(5, 10, true, "Histórico"));
    }
}

/*
 * Sets up nine header columns for accounting entries: entry id, batch, debit and credit account
 * codes with their descriptions, value, date and history text, in index order 0 to 8.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentosContabeisColumnModel extends StandardColumnModel {

    public LancamentosContabeisColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lanc"));
        addColumn(criaColuna(1, 10, true, "Lote"));
        addColumn(criaColuna(2, 10, true, "Conta Débito"));
        addColumn(criaColuna(3, 10, true, "Desc. Débito"));
        addColumn(criaColuna(4, 10, true, "Conta Crédito"));
        addColumn(criaColuna(5, 10, true, "Desc. Crédito"));
        addColumn(criaColuna(6, 10, true, "Valor"));
        addColumn(criaColuna(7, 10, true, "Data"));
        addColumn(criaColuna(8, 10, true, "Histórico"));
    }
}

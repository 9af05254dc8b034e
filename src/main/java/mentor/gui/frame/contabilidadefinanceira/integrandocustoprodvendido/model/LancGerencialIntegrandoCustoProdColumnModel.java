/*
 * Lays out six columns for management ledger entries: entry id, debit or credit, management
 * account, expected date, value and history, in the index order
 * LancGerencialIntegrandoCustoProdTableModel fills.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancGerencialIntegrandoCustoProdColumnModel extends StandardColumnModel {

    public LancGerencialIntegrandoCustoProdColumnModel() {

        addColumn(criaColuna(0, 7, true, "Id. Lanc. Gerencial"));
        addColumn(criaColuna(1, 5, true, "Deb/Cred"));
        addColumn(criaColuna(2, 15, true, "Plano Conta Gerencial"));
        addColumn(criaColuna(3, 10, true, "Data Prevista"));
        addColumn(criaColuna(4, 5, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Historico"));
    }
}

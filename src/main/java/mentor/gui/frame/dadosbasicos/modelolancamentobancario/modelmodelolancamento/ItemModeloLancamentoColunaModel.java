/*
 * Defines two table columns at indexes 0 and 1, each with width 10 and flag true, for ledger
 * account and debit/credit.
 */
package mentor.gui.frame.dadosbasicos.modelolancamentobancario.modelmodelolancamento;

import mentor.gui.components.table.StandardColumnModel;

public class ItemModeloLancamentoColunaModel extends StandardColumnModel {

    public ItemModeloLancamentoColunaModel() {
        addColumn(criaColuna(0, 10, true, "Conta Contábil"));
        addColumn(criaColuna(1, 10, true, "debito/credito"));
    }
}

/*
 * Defines three columns at model indexes 0 to 2 for the account grid: identifier, ledger account
 * code and description.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaLivroCaixaColumnModel extends StandardColumnModel {

    public PlanoContaLivroCaixaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Conta Contabil"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}

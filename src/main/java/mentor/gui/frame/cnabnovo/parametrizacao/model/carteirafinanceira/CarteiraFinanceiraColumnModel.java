/*
 * Column model for a five-column table of financial portfolios: identifier, portfolio, bank,
 * account and branch, added in order at indexes 0 to 4.
 */
package mentor.gui.frame.cnabnovo.parametrizacao.model.carteirafinanceira;

import mentor.gui.components.table.StandardColumnModel;

public class CarteiraFinanceiraColumnModel extends StandardColumnModel{

    public CarteiraFinanceiraColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 5, true, "Carteira Financeira"));
        addColumn(criaColuna(2, 5, true, "Banco"));
        addColumn(criaColuna(3, 5, true, "Conta"));
        addColumn(criaColuna(4, 5, true, "Agencia"));
    }

}

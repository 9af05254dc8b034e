/*
 * Builds the nine header columns for the exchange-rate integration table: title id, person, issue
 * and due dates, pay/receive, title value, balance, value in the other currency, and accounting
 * lot. They are added with indexes 0 to 8 in the order IntegracaoTaxaCambialTableModel returns
 * them.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegracaoTaxaCambialColunModel extends StandardColumnModel {
    
    public IntegracaoTaxaCambialColunModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 25, true, "Data Vencimento"));
        addColumn(criaColuna(4, 25, true, "Pag/Rec"));
        addColumn(criaColuna(5, 25, true, "Valor Titulo"));
        addColumn(criaColuna(6, 25, true, "Saldo Titulo"));
        addColumn(criaColuna(7, 25, true, "Valor Outra Moeda"));
        addColumn(criaColuna(8, 25, true, "Lote Contábil"));
    }
}

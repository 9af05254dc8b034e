/*
 * Declares the thirteen columns of the additional accounting-entry grid: the entry id, then the
 * debit account's reduced code, code, description and search button, the same four for the credit
 * account, then the history id, the history text, its search button and a free description.
 */
package mentor.gui.frame.dadosbasicos.docFinanceiro.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancContAdicColumnModel extends StandardColumnModel {

    public LancContAdicColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lanc. Contábil"));
        addColumn(criaColuna(1, 10, true, "Reduzida"));
        addColumn(criaColuna(2, 15, true, "Codigo"));
        addColumn(criaColuna(3, 10, true, "Conta Debito"));
        addColumn(criaColuna(4, 10, true, "Pesquisar"));
        addColumn(criaColuna(5, 15, true, "Reduzida"));
        addColumn(criaColuna(6, 10, true, "Codigo"));
        addColumn(criaColuna(7, 10, true, "Conta Credito"));
        addColumn(criaColuna(8, 10, true, "Pesquisar"));
        addColumn(criaColuna(9, 10, true, "Id. Historico"));
        addColumn(criaColuna(10, 10, true, "Historico"));
        addColumn(criaColuna(11, 10, true, "Pesquisar"));
        addColumn(criaColuna(12, 10, true, "Descrição"));
    }
    
}

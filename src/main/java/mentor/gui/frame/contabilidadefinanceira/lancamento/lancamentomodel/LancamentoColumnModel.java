/*
 * Declares ten column headers for the posting table, running from id and batch number through the
 * debit and credit accounts to value, date, history and result centre. The value column at index 6
 * is the only one given an extra ContatoDoubleTextField argument.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoColumnModel extends StandardColumnModel {

    public LancamentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id.Lançamento"));
        addColumn(criaColuna(1, 5, true, "Número Lote"));
        addColumn(criaColuna(2, 15, true, "Conta Débito"));
        addColumn(criaColuna(3, 15, true, "Desc. Débito"));
        addColumn(criaColuna(4, 15, true, "Conta Crédito"));
        addColumn(criaColuna(5, 15, true, "Desc. Crédito"));
        addColumn(criaColuna(6, 10, true, "Valor", new ContatoDoubleTextField()));
        addColumn(criaColuna(7, 10, true, "Data"));
        addColumn(criaColuna(8, 15, true, "Histórico"));
        addColumn(criaColuna(9, 15, true, "Centro Resultado"));
    }

}

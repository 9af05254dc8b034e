/*
 * Declares the nine columns of a table of titles for a debit-authorization remittance, with
 * headers covering title id, dates, value, balance, debit value, person, bank account and CNAB
 * configuration. Each column's model index equals its position, 0 to 8, so a table model feeding
 * it must return values in that order.
 */
package mentor.gui.frame.cnabnovo.autorizacaodebitoconta.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemessaCnabAutorizacaoDebitoColumnModel extends StandardColumnModel {

    public RemessaCnabAutorizacaoDebitoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título")); //0
        addColumn(criaColuna(1, 15, true, "Data Emissão")); //1
        addColumn(criaColuna(2, 15, true, "Data Vencimento")); //2
        addColumn(criaColuna(3, 10, true, "Valor Título")); //3
        addColumn(criaColuna(4, 10, true, "Saldo Título")); //4
        addColumn(criaColuna(5, 10, true, "Valor Débito")); //5
        addColumn(criaColuna(6, 50, true, "Pessoa")); //6
        addColumn(criaColuna(7, 50, true, "Conta Bancaria")); //7
        addColumn(criaColuna(8, 50, true, "Configuração Cnab")); //8
    }
}

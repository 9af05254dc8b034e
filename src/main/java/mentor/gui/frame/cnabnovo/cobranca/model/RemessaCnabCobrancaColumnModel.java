/*
 * Declares the eight columns of a collection remittance table: title id, issue and due dates, our
 * number, bill or title value, balance, person and CNAB configuration.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemessaCnabCobrancaColumnModel extends StandardColumnModel {

    /**
     * Indices 0 to 7 match RemessaCnabCobrancaTableModel, whose getColumnCount returns 8.
     */
    public RemessaCnabCobrancaColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Título")); //0
        addColumn(criaColuna(1, 15, true, "Data Emissão")); //1
        addColumn(criaColuna(2, 15, true, "Data Vencimento")); //2
        addColumn(criaColuna(3, 15, true, "Nosso Número")); //3
        addColumn(criaColuna(4, 10, true, "Valor Boleto/Título")); //4
        addColumn(criaColuna(5, 10, true, "Saldo Título")); //5
        addColumn(criaColuna(6, 50, true, "Pessoa")); //6
        addColumn(criaColuna(7, 50, true, "Configuração Cnab")); //7
    }
}

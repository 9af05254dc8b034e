/*
 * Column model that adds four titled balance-table columns at model indexes 0 to 3, all with size
 * argument 20 and flag true.
 */
package mentor.gui.frame.pessoas.instituicaofinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaldoInstFinanceiraColumnModel extends StandardColumnModel {

    public SaldoInstFinanceiraColumnModel() {
        //Agencia | Conta | Data | Saldo
        addColumn(criaColuna(0, 20, true, "Agencia")); // Agencia
        addColumn(criaColuna(1, 20, true, "Conta")); // Conta
        addColumn(criaColuna(2, 20, true, "Data")); // Data
        addColumn(criaColuna(3, 20, true, "Saldo")); // Saldo
    }
}

/*
 * Declares five columns at model indexes 0–4 for card debit and credit operations: a person or
 * operator's id, name and CNPJ, then the debit and credit totals.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class OperacoesCartaoDebitoCreditoColumnModel extends StandardColumnModel {

    public OperacoesCartaoDebitoCreditoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 50, true, "Nome Pessoa/Operadora"));
        addColumn(criaColuna(2, 10, true, "Cnpj Pessoa/Operadora"));
        addColumn(criaColuna(3, 10, true, "Valor Total Débitos"));
        addColumn(criaColuna(4, 10, true, "Valor Total Créditos"));

    }
}

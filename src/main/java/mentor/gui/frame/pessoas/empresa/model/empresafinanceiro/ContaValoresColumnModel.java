/*
 * Column model for a bank account table with seven columns, in model order 0 to 6: account id,
 * bank name, account, then agency number and check digit, and account number and check digit.
 */
package mentor.gui.frame.pessoas.empresa.model.empresafinanceiro;

import mentor.gui.components.table.StandardColumnModel;

public class ContaValoresColumnModel extends StandardColumnModel {


    public ContaValoresColumnModel() {
        addColumn(criaColuna( 0, 20, true, "Id. Conta" ));
        addColumn(criaColuna( 1, 35, true, "Nome do Banco" ));
        addColumn(criaColuna( 2, 35, true, "Conta" ));
        addColumn(criaColuna( 3, 20, true, "Nº Agenc." ));
        addColumn(criaColuna( 4, 20, true, "Dv. Agenc." ));
        addColumn(criaColuna( 5, 20, true, "Nº. Conta" ));
        addColumn(criaColuna( 6, 20, true, "Dv. Conta" ));
    }
}

/*
 * Builds the visible columns of the account-balance grid. Each column is tied by its first
 * argument to a model index of SaldoContaContabilTableModel, which always reports 9 columns.
 */
package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaldoContaContabilColumnModel extends StandardColumnModel {

    public SaldoContaContabilColumnModel(Short tipoExibicao) {
        addColumn(criaColuna(0, 7, true, "Conta"));
        addColumn(criaColuna(1, 7, true, "Descrição"));
        addColumn(criaColuna(2, 7, true, "Saldo Ant."));
        // Only mode 1 shows indexes 3 and 7, the D/C letters for the opening and current balances.
        // tipoExibicao must be non-null because equals is called on it.
        if(tipoExibicao.equals((short)1)){
            addColumn(criaColuna(3, 7, true, "Deb/Cred"));    
        }        
        addColumn(criaColuna(4, 7, true, "Débitos"));
        addColumn(criaColuna(5, 7, true, "Créditos"));
        addColumn(criaColuna(6, 7, true, "Saldo Atual"));
        if(tipoExibicao.equals((short)1)){
            addColumn(criaColuna(7, 7, true, "Deb/Cred"));    
        }        
        addColumn(criaColuna(8, 7, true, "Conferida"));
    }
}

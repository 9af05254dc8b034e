/*
 * Builds the column layout of a bank movement table: five columns bound to model indexes 0 to 4,
 * in order movement id, debit/credit, account plan, value and history.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor.modelo;

import mentor.gui.components.table.StandardColumnModel;

public class MovimentoBancarioColumnModel extends StandardColumnModel {

    public MovimentoBancarioColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Mov. Bancário"));
        addColumn(criaColuna(1, 5, true, "Débito/Crédito"));
        addColumn(criaColuna(2, 5, true, "Plano Conta"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 100, true, "Histórico"));
    }

}

/*
 * Lays out three columns for service takers, at indices 0, 1 and 2: the taker, the withheld amount
 * and the family-allowance amount.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrestadorServicoColumnModel extends StandardColumnModel {

    public PrestadorServicoColumnModel() {
        addColumn(criaColuna(0, 80, false, "Tomador de Servico "));
        addColumn(criaColuna(1, 10, false, "Valor Retenção"));
        addColumn(criaColuna(2, 10, false, "Valor Salario Familia"));
    }
}

package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de colunas do reembolso do menu de apuração
 * de valor de contrato.
 * 
 * 
 **/

public class ReembolsoColumnModel extends StandardColumnModel {

    /**
     * The columns are the reimbursement id, date, linked relationship id, quantity and total
     * value.
     */
    public ReembolsoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Reembolso"));
        addColumn(criaColuna(1, 10, true, "Data Reembolso"));
        addColumn(criaColuna(2, 10, true, "Id. Relacionamento"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}

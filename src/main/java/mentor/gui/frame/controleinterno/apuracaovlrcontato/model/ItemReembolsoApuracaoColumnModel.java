package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de colunas do item de reembolso do menu de
 * apuração de valor de contrato.
 * 
 * 
 **/

public class ItemReembolsoApuracaoColumnModel extends StandardColumnModel {

    /**
     * This has two columns in the same order that ItemReembolsoApuracaoTableModel returns them:
     * the reimbursement type, then the value.
     */
    public ItemReembolsoApuracaoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Tipo Reembolso"));
        addColumn(criaColuna(1, 10, true, "Valor"));
    }
}

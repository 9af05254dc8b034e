package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de colunas do item de crédito e débito do menu de
 * apuração de valor de contrato.
 * 
 * 
 **/

public class ItemCredDebTouchColumnModel extends StandardColumnModel {

    /**
     * The columns are, in order, the debit/credit id, the date, the value and the description.
     */
    public ItemCredDebTouchColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Deb/cred"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "Descrição"));
    }
}

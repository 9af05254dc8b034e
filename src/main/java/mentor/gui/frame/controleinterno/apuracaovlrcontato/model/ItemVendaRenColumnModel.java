package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de colunas do item de venda do menu de
 * apuração de valor de contrato.
 * 
 * 
 **/

public class ItemVendaRenColumnModel extends StandardColumnModel {

    /**
     * The columns are the sale id, due date, installment, value, description and sale type.
     */
    public ItemVendaRenColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Venda"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 10, true, "Parcela"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
        addColumn(criaColuna(4, 10, true, "Descrição"));
        addColumn(criaColuna(5, 10, true, "Tipo"));
    }
}

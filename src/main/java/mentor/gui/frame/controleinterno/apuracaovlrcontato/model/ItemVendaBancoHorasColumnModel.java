package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de colunas do item de venda de banco de horas.
 * 
 * 
 **/

public class ItemVendaBancoHorasColumnModel extends StandardColumnModel {

    /**
     * The columns are the sale id, description, date, total hours and hours used. Their criaColuna
     * indexes are kept as written.
     */
    public ItemVendaBancoHorasColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID. Venda"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Data"));
        addColumn(criaColuna(4, 10, true, "Total horas"));
        addColumn(criaColuna(5, 10, true, "Horas utilizadas"));
    }
}

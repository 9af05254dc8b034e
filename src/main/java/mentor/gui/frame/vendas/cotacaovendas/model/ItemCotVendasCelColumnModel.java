/*
 * Defines four columns for cell rows, numbered 0 to 3: id, cell, hours and expected value.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCotVendasCelColumnModel extends StandardColumnModel{

    public ItemCotVendasCelColumnModel() {
        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Célula"));
        addColumn(criaColuna(2, 50, true, "Horas"));
        addColumn(criaColuna(3, 50, true, "Valor Previsto"));       
    }

}

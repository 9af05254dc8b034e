/*
 * Defines five columns for function rows: id, function, quantity, unit value and total. They
 * follow the same 0 to 4 order that ItemFuncaoCotVendasCelTableModel uses.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemFuncaoCotVendasCelColumnModel extends StandardColumnModel {

    public ItemFuncaoCotVendasCelColumnModel() {
        addColumn(criaColuna(0, 50, true, "Id. Função"));
        addColumn(criaColuna(1, 50, true, "Função"));
        addColumn(criaColuna(2, 50, true, "Quantidade"));
        addColumn(criaColuna(3, 50, true, "Valor Unitário"));
        addColumn(criaColuna(4, 50, true, "Valor Total"));               
    }  
}

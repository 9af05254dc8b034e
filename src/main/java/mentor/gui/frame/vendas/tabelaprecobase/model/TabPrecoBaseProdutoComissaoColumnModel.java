/*
 * Builds the four columns for commission ranges: minimum value, maximum value, commission
 * percentage and active flag. Their indexes 0 to 3 match the columns read by
 * TabPrecoBaseProdutoComissaoTableModel.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabPrecoBaseProdutoComissaoColumnModel extends StandardColumnModel {

    public TabPrecoBaseProdutoComissaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Valor Minimo"));
        addColumn(criaColuna(1, 10, true, "Valor Máximo"));
        addColumn(criaColuna(2, 10, true, "% Comissão"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
    }
}

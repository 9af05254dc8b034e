/*
 * Defines the five columns, model indexes 0 to 4, of the promotional price-table item grid, each
 * built by the inherited criaColuna with the same 20 and true arguments.
 */
package mentor.gui.frame.pdv.configuracoes.tabelaprecopromocupom.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaPrecoPromoCPItemColumnModel extends StandardColumnModel {

    public TabelaPrecoPromoCPItemColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Produto"));
        addColumn(criaColuna(1, 20, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 20, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Preço Normal"));
        addColumn(criaColuna(4, 20, true, "Preço Venda"));
    }

}

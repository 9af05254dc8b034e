/*
 * Defines five columns for pre-billing products. They match the order version, except that column
 * 0 holds the pre-billing item id.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosPreFaturamentoExpColumnModel extends StandardColumnModel {

    public ProdutosPreFaturamentoExpColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item Pré-Faturamento"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cod. Auxiliar"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Qtde. Total"));
    }
}

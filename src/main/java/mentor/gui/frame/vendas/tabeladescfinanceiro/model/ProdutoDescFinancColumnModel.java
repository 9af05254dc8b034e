/*
 * Declares the four columns shown for ProdutoDescFinancTableModel: row identifier, product id,
 * product and discount value, bound to model indexes 0 to 3 with width 10.
 */
package mentor.gui.frame.vendas.tabeladescfinanceiro.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ProdutoDescFinancTableModel, one per model column index.
 */
public class ProdutoDescFinancColumnModel extends StandardColumnModel {

    public ProdutoDescFinancColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Valor Desconto"));
    }
}

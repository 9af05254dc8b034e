/*
 * Defines eleven columns for a product grid: product id, auxiliary code and description, then
 * quantity, four money values, payment terms and two flags. Model indexes run from 0 to 10 and
 * match the cases of the product table model's getValueAt and getColumnClass.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class FornecedorProdutoProdutoColumnModel extends StandardColumnModel{
    
    public FornecedorProdutoProdutoColumnModel(){
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod. Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário"));
        addColumn(criaColuna(5, 10, true, "Valor Desconto"));
        addColumn(criaColuna(6, 10, true, "Valor Custo"));
        addColumn(criaColuna(7, 10, true, "Valor Total"));
        // The last three columns are narrow, at width 5.
        addColumn(criaColuna(8, 5, true, "Cond. Pag."));
        addColumn(criaColuna(9, 5, true, "Aquis. Preferencial"));
        addColumn(criaColuna(10, 5, true, "Selecionado"));
    }

}

/*
 * Defines a two-column layout listing suppliers by identifier and name, bound to model indexes 0
 * and 1.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class FornecedorProdutoFornecedorColumnModel extends StandardColumnModel{
    
    public FornecedorProdutoFornecedorColumnModel(){
        addColumn(criaColuna(0, 10, true, "Id. Fornecedor"));
        addColumn(criaColuna(1, 50, true, "Nome Fornecedor"));
    }

}

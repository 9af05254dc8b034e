/*
 * Lays out four columns for suggested products (identifier, product, quantity and a selection
 * column), passing 90 for the product column and 10 for the rest.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosSugeridosColumnModel extends StandardColumnModel {
    
    public ProdutosSugeridosColumnModel(){
        addColumn(criaColuna(0,10,true,"Identificador"));
        addColumn(criaColuna(1,90,true,"Produto"));
        addColumn(criaColuna(2,10,true,"Quantidade"));
        addColumn(criaColuna(3,10,true,"Selecionar?"));
    }
    
}

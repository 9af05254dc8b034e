/*
 * Defines four equal-width columns for quotation items: product id, auxiliary code, product name
 * with colour, and quantity, bound to model indexes 0 to 3.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCotacaoCompraColumnModel extends StandardColumnModel{
    
    public ItemCotacaoCompraColumnModel(){
       
        addColumn(criaColuna(0, 20, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 20, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Quantidade"));
    }

}

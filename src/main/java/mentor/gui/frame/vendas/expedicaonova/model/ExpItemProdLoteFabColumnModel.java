/*
 * Defines the five columns, at model indexes 0 to 4, for a product list tied to manufacturing
 * lots: ID, auxiliary code, product, unit and quantity, none with a custom editor.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class ExpItemProdLoteFabColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ExpItemProdLoteFabColumnModel() {
       
        addColumn(criaColuna(0, 5, true, "ID"));
        addColumn(criaColuna(1, 10, true, "Codigo Auxilliar"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "UN"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
    }
    
}

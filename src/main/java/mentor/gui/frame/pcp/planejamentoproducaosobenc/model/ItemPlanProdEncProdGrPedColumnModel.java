/*
 * Defines seven columns for planning items grouped by order: planning id, order id, order, issue
 * date, expected billing date, expected departure date and quantity. They are added in index order
 * 0 to 6, each with the same width and flag arguments.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanProdEncProdGrPedColumnModel extends StandardColumnModel {

    public ItemPlanProdEncProdGrPedColumnModel() {
    	addColumn(criaColuna( 0 ,  5 , true , "ID. Planejamento"      ));
    	addColumn(criaColuna( 1 ,  5 , true , "ID. Pedido"            ));
    	addColumn(criaColuna( 2 ,  5 , true , "Pedido"                ));
    	addColumn(criaColuna( 3 ,  5 , true , "Data Emissão"          ));
    	addColumn(criaColuna( 4 ,  5 , true , "Data Prev. Fat."       ));
    	addColumn(criaColuna( 5 ,  5 , true , "Data Prev. Saída"      ));
    	addColumn(criaColuna( 6 ,  5 , true , "Quantidade"            ));
    }

}

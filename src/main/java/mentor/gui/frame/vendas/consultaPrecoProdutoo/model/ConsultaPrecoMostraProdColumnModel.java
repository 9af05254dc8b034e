/*
 * Defines three columns for a product list in the price query, identifier, description and stock,
 * each at width 30.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaPrecoMostraProdColumnModel extends StandardColumnModel {


    public ConsultaPrecoMostraProdColumnModel() {


        addColumn(criaColuna(0, 30, true, " Identificador "));
        addColumn(criaColuna(1, 30, true, " Descrição "));
        addColumn(criaColuna(2, 30, true, " Estoque"));


    }

}

/*
 * Defines four columns for a list of child orders: identifier, sequence number, issue date and
 * value, with the identifier narrowest at width 5.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoFilhosColumnModel extends StandardColumnModel {

    public PedidoFilhosColumnModel(){
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nr Sequencia"));
        addColumn(criaColuna(2, 10, true, "Data Emissao"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}

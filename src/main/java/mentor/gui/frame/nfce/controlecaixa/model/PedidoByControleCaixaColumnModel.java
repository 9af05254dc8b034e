/*
 * Declares five columns, indices 0 to 4: order number, issue date, order value, payment method and
 * payment amount. Each title starts with a space.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoByControleCaixaColumnModel extends StandardColumnModel{

    public PedidoByControleCaixaColumnModel(){
        addColumn(criaColuna(0, 10, true, " Nr Pedido"));
        addColumn(criaColuna(1, 10, true, " Data Emissão"));
        addColumn(criaColuna(2, 10, true, " Valor Pedido"));
        addColumn(criaColuna(3, 30, true, " Forma Pagamento"));
        addColumn(criaColuna(4, 10, true, " Valor Pagamento"));
    }
}

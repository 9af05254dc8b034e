/*
 * Defines two columns for payment-type rows, identifier then description, read from table model
 * indices 0 and 1.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedidoComercioTipoPagamentoColumnModel extends StandardColumnModel {

    public OpcoesPedidoComercioTipoPagamentoColumnModel() {
        this.addColumn(criaColuna(0, 10, true, "Identificador"));
        this.addColumn(criaColuna(1, 80, true, "Descrição"));
    }
}

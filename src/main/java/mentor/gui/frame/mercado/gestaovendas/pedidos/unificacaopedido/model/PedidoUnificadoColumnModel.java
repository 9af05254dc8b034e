/*
 * Defines the eight table headers, in index order 0 to 7, for the unified order list. Each column
 * gets the same 10 and true arguments to criaColuna. The order must match the column indices used
 * by PedidoUnificadoTableModel.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoUnificadoColumnModel extends StandardColumnModel {

    public PedidoUnificadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nr. Ped. Cliente"));
        addColumn(criaColuna(2, 10, true, "Identificador Cliente"));
        addColumn(criaColuna(3, 10, true, "Cliente"));
        addColumn(criaColuna(4, 10, true, "Data Emissao"));
        addColumn(criaColuna(5, 10, true, "Data Previsão Saída"));
        addColumn(criaColuna(6, 10, true, "Valor Total"));
        addColumn(criaColuna(7, 10, true, "Perc. Comissão"));
    }
}

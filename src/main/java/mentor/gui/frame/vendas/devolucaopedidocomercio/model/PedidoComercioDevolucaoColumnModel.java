/*
 * Builds the column model of a four-column table, in model order 0 to 3, with the headers order
 * id, issue date, customer and value.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComercioDevolucaoColumnModel
        extends StandardColumnModel {

    public PedidoComercioDevolucaoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Id. Pedido"));
        addColumn(criaColuna(1, 10, false, "Data Emissão"));
        addColumn(criaColuna(2, 50, false, "Cliente"));
        addColumn(criaColuna(3, 20, false, "Valor"));
    }

}

/*
 * Sets up the six columns of the order-item return table at model indexes 0–5, in the order
 * ItensPedidoComercioDevolucaoTableModel serves them. Each column passes false as the third
 * criaColuna argument.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItensPedidoComercioDevolucaoColumnModel extends StandardColumnModel {

    public ItensPedidoComercioDevolucaoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Id. Produto"));
        addColumn(criaColuna(1, 30, false, "Produto"));
        addColumn(criaColuna(2, 10, false, "Valor Total"));
        addColumn(criaColuna(3, 10, false, "Qtde"));
        addColumn(criaColuna(4, 10, false, "Saldo"));
        addColumn(criaColuna(5, 10, false, "Qtde Devolver"));
    }
}

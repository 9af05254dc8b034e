/*
 * Two columns: "Produto/Kit" at model index 0 and "Valor" at index 1.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaPrecoVariosItensColumnModel extends StandardColumnModel {

    public ConsultaPrecoVariosItensColumnModel() {
        addColumn(criaColuna(0, 60, true, "Produto/Kit"));
        addColumn(criaColuna(1, 20, true, "Valor"));
    }

}

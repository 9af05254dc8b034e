/*
 * Four-column model for suggested products; the product column is 90 wide against 10 for
 * identifier, quantity and selection.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosSugeridosColumnModel extends StandardColumnModel {

    public ProdutosSugeridosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 90, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Selecionar?"));
    }
}

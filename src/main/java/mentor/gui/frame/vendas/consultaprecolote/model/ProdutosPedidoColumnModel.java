package mentor.gui.frame.vendas.consultaprecolote.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ProdutosPedidoTableModel, one per model column index.
 */
public class ProdutosPedidoColumnModel extends StandardColumnModel {

    public ProdutosPedidoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Produto"));
        addColumn(criaColuna(1, 10, true, "Observação"));
    }
}

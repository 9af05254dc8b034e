/*
 * Defines three columns for suggested products, identifier, auxiliary code and product, with the
 * same arguments as OpcoesPedComProdColumnModel.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosSugeridosColumnModel extends StandardColumnModel {

    public ProdutosSugeridosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Cód Auxiliar"));
        addColumn(criaColuna(2, 80, true, "Produto"));
    }
}

/*
 * Builds a four-column product table layout with the same first four titles and indexes as the
 * grid in AlterarGrupoProdutosSimilaresColumnModel, but without its selection column.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosSimilaresItensColumnModel extends StandardColumnModel {

    public ProdutosSimilaresItensColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id Produto"));
        addColumn(criaColuna(1, 30, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 80, true, "Produto"));
        addColumn(criaColuna(3, 80, true, "Observação"));
    }
}

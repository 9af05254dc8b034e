/*
 * Builds a five-column product grid layout, adding columns indexed 0 to 4 titled product id,
 * auxiliary code, product, observation and select through the inherited criaColuna helper.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import mentor.gui.components.table.StandardColumnModel;

public class AlterarGrupoProdutosSimilaresColumnModel extends StandardColumnModel {

    public AlterarGrupoProdutosSimilaresColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id Produto"));
        addColumn(criaColuna(1, 30, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 80, true, "Produto"));
        addColumn(criaColuna(3, 80, true, "Observação"));
        addColumn(criaColuna(4, 15, true, "Selecionar"));
    }
}

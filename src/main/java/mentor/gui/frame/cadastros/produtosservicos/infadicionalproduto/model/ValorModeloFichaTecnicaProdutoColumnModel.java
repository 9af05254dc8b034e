/*
 * Defines a two-column table layout: column 0 headed "Descrição" and column 1 headed "Valor",
 * added in that order.
 */
package mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorModeloFichaTecnicaProdutoColumnModel extends StandardColumnModel {

    public ValorModeloFichaTecnicaProdutoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Descrição"));
        addColumn(criaColuna(1, 80, true, "Valor"));
    }
}

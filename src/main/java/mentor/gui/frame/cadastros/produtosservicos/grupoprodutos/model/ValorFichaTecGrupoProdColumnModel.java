/*
 * Defines a two-column table layout headed "Descrição" and "Valor", with indexes 0 and 1.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorFichaTecGrupoProdColumnModel extends StandardColumnModel {

    public ValorFichaTecGrupoProdColumnModel() {

        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 40, true, "Valor"));

    }
}

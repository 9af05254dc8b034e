/*
 * Defines a two-column table layout headed "Identificador" and "Descrição", added in index order 0
 * and 1.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoProdColumnModel extends StandardColumnModel {

    public GrupoProdColumnModel() {

        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "Descrição"));

    }

}

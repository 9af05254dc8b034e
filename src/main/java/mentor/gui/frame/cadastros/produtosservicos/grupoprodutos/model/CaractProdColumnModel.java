/*
 * Defines a two-column table layout headed "Código" and "Descrição", each added through criaColuna
 * with its position index.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class CaractProdColumnModel extends StandardColumnModel {

    public CaractProdColumnModel() {

        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 15, true, "Descrição"));

    }
}

/*
 * Defines the four-column layout of a packaging item table, placing index, description, quantity
 * and markup percentage headers at model indexes 0 to 3 in that order.
 */
package mentor.gui.frame.cadastros.produtosservicos.embagemproduto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEmbalagemProdutoColumnModel extends StandardColumnModel {

    public ItemEmbalagemProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Índice"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Percentual de Majoração"));
    }
}

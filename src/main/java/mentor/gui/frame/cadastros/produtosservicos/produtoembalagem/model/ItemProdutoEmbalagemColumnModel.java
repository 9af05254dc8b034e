/*
 * Defines five table columns at model indexes 0 to 4, each with a width and a header title, from
 * "Identificador" at width 10 to "Quantidade" at width 10.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtoembalagem.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProdutoEmbalagemColumnModel extends StandardColumnModel {

    public ItemProdutoEmbalagemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Cod. Aux."));
        addColumn(criaColuna(2, 30, true, "Descrição"));
        addColumn(criaColuna(3, 30, true, "Grade"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
    }
}

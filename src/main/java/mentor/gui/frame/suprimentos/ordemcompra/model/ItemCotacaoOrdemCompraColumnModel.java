/*
 * Lays out four columns for quotation items, all created with the same width and flag: identifier,
 * auxiliary code, product and quantity.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCotacaoOrdemCompraColumnModel extends StandardColumnModel {

    public ItemCotacaoOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 20, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Quantidade"));
    }

}

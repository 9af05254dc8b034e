/*
 * Defines the five column headers for product rows, with indexes 0 to 4 matching the five columns
 * that ProdutoGrupProdTableModel returns.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoGrupProdColumnModel extends StandardColumnModel {

    public ProdutoGrupProdColumnModel() {

        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód.Auxiliar"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(criaColuna(3, 15, true, "Unidade"));
        addColumn(criaColuna(4, 15, true, "Ativo"));

    }

}

/*
 * Builds a three-column table layout titled id, company and trade name, each column made by the
 * inherited criaColuna helper and added in index order.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosSimilaresEmpColumnModel extends StandardColumnModel {

    public ProdutosSimilaresEmpColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id"));
        addColumn(criaColuna(1, 30, true, "Empresa"));
        addColumn(criaColuna(2, 80, true, "Fantasia"));

    }
}

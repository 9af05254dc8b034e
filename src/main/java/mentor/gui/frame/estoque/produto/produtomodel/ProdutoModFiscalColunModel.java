/*
 * Defines six product columns (identifier, auxiliary code, description, unit, NCM and active) at
 * model indexes 0 to 5, matching the six columns of ProdutoModFiscalTableModel.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoModFiscalColunModel extends StandardColumnModel {

	public ProdutoModFiscalColunModel() {

		addColumn(criaColuna(0, 15, true, "Identificador"));
		addColumn(criaColuna(1, 10, true, "Cód.Auxiliar"));
		addColumn(criaColuna(2, 10, true, "Descrição"));
		addColumn(criaColuna(3, 15, true, "Unidade"));
		addColumn(criaColuna(4, 15, true, "NCM"));
		addColumn(criaColuna(5, 15, true, "Ativo"));

	}

}

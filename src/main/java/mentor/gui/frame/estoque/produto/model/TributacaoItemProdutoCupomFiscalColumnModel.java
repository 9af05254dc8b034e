/*
 * Defines five columns for listing taxation items, at model indexes 0 to 4: id, description,
 * sigla, taxed and company, each created with false as its third argument.
 */
package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class TributacaoItemProdutoCupomFiscalColumnModel extends StandardColumnModel {

    public TributacaoItemProdutoCupomFiscalColumnModel() {
        
        addColumn(criaColuna(0, 15, false, "Id."));
        addColumn(criaColuna(1, 150, false, "Descrição"));
        addColumn(criaColuna(2, 20, false, "Sigla"));
        addColumn(criaColuna(3, 20, false, "Tributado"));
        addColumn(criaColuna(4, 30, false, "Empresa"));

    }

}

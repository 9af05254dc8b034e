/*
 * Declares the five column headers of the product table, in the same index order that
 * ProdutoGNREUFTableModel uses for its values.
 */
package mentor.gui.frame.dadosbasicos.gnreuf.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoGNREUFColumnModel extends StandardColumnModel {

    public ProdutoGNREUFColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "C\u00F3d.Auxiliar"));
        addColumn(criaColuna(2, 10, true, "Descri\u00E7\u00E3o"));
        addColumn(criaColuna(3, 15, true, "Unidade"));
        addColumn(criaColuna(4, 15, true, "NCM"));
    }
    
    
}

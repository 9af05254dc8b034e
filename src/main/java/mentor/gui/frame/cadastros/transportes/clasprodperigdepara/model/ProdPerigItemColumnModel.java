/*
 * Builds the table's five columns, indexed 0 to 4, in the order the column switches in
 * ProdPerigItemTableModel use: identifier, UN number, product, search button and product codes.
 */
package mentor.gui.frame.cadastros.transportes.clasprodperigdepara.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdPerigItemColumnModel extends StandardColumnModel {

    public ProdPerigItemColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Onu"));
        addColumn(criaColuna(2, 20, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Pesquisar"));
        addColumn(criaColuna(4, 20, true, "Codigos Produto"));
    }

}

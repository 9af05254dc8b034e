/*
 * Defines a two-column table layout: an "Identificador" column 20 wide and a "Nome" column 200
 * wide, each passing true to criaColuna.
 */
package mentor.gui.frame.dadosbasicos.fabricante.model;

import mentor.gui.components.table.StandardColumnModel;

public class FornecedorColumnModel extends StandardColumnModel {

    public FornecedorColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 200, true, "Nome"));
    }

}

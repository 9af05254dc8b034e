/*
 * Declares the two columns, identifier and description, that a table of Cor records shows.
 */
package mentor.gui.frame.dadosbasicos.cor.model;

import mentor.gui.components.table.StandardColumnModel;

public class CorColumnModel extends StandardColumnModel {

    public CorColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
    }
    
}

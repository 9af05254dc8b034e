/*
 * Defines a table column model with two columns, "Identificador" and "Descrição", each added
 * through criaColuna in the constructor.
 */
package mentor.gui.frame.pessoas.outrodevedor.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConvenioCupomFiscalColumnModel extends StandardColumnModel {

    public ConvenioCupomFiscalColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "Descrição"));
    }

}

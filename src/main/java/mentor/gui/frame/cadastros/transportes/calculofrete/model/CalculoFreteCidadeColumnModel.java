/*
 * Sets up three grid columns, at indexes 0 to 2, titled Identificador, Cidade and Estado, through
 * the inherited criaColuna and addColumn.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import mentor.gui.components.table.StandardColumnModel;

public class CalculoFreteCidadeColumnModel extends StandardColumnModel {

    public CalculoFreteCidadeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Cidade"));
        addColumn(criaColuna(2, 10, true, "Estado"));
    }

}

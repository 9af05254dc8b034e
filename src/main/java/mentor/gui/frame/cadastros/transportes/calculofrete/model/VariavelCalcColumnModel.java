/*
 * Sets up two grid columns, Identificador at index 0 and Descrição at index 1, matching
 * VariavelCalcTableModel.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelCalcColumnModel extends StandardColumnModel {

    public VariavelCalcColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Descrição"));
    }

}

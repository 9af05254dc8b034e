/*
 * Sets up three columns, Identificador, Descrição and Valor at indexes 0 to 2, in the order
 * ConstantsCalcTableModel returns their values.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConstantsCalcColumnModel extends StandardColumnModel {

    public ConstantsCalcColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }

}

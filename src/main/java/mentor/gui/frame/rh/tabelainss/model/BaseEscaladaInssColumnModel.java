/*
 * Defines the four column headers of a scaled INSS base grid (base, rate, value and origin) in the
 * order BaseEscalonadaTableModel returns them.
 */
package mentor.gui.frame.rh.tabelainss.model;

import mentor.gui.components.table.StandardColumnModel;

public class BaseEscaladaInssColumnModel extends StandardColumnModel {

    public BaseEscaladaInssColumnModel() {
	addColumn(criaColuna(0, 10, true, "Base"));
	addColumn(criaColuna(1, 10, true, "Aliquota"));
	addColumn(criaColuna(2, 10, true, "Valor"));
	addColumn(criaColuna(3, 10, true, "Origem"));
    }

}

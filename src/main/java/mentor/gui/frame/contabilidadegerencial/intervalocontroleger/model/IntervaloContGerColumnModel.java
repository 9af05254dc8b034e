/*
 * Sets up three table columns, each 10 wide, for an interval's initial date, final date and
 * description.
 */
package mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntervaloContGerColumnModel extends StandardColumnModel{

    public IntervaloContGerColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data Inicial"));
        addColumn(criaColuna(1, 10, true, "Data Final"));
        addColumn(criaColuna(2, 10, true, "Descrição"));

    }

}

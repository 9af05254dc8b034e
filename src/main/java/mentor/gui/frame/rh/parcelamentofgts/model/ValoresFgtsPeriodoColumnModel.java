/*
 * Defines three columns, Periodo, Total Base and Total Fgts, for a table of FGTS totals per
 * period.
 */
package mentor.gui.frame.rh.parcelamentofgts.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValoresFgtsPeriodoColumnModel extends StandardColumnModel {

    public ValoresFgtsPeriodoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Periodo"));
        addColumn(criaColuna(1, 20, true, "Total Base"));
        addColumn(criaColuna(2, 20, true, "Total Fgts"));
    }
}

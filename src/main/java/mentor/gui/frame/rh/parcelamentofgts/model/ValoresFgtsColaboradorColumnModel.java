/*
 * Defines three columns, Colaborador, Base and Vlr Fgts, for a table of FGTS base and value per
 * employee.
 */
package mentor.gui.frame.rh.parcelamentofgts.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValoresFgtsColaboradorColumnModel extends StandardColumnModel {

    public ValoresFgtsColaboradorColumnModel() {
        addColumn(criaColuna(0, 20, true, "Colaborador"));
        addColumn(criaColuna(1, 20, true, "Base"));
        addColumn(criaColuna(2, 20, true, "Vlr Fgts"));
    }
}

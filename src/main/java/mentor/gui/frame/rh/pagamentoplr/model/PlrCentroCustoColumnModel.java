/*
 * Sets up the two columns, headed "Codigo" and "Nome", read by PlrCentroCustoTableModel as indexes
 * 0 and 1.
 */
package mentor.gui.frame.rh.pagamentoplr.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlrCentroCustoColumnModel
        extends StandardColumnModel {

    public PlrCentroCustoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Codigo"));
        addColumn(criaColuna(1, 80, true, "Nome"));
    }

}

/*
 * Sets up the two columns, headed "Nome" and "Valor", read by PlrFuncaoTableModel as indexes 0 and
 * 1.
 */
package mentor.gui.frame.rh.pagamentoplr.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlrFuncaoColumnModel
        extends StandardColumnModel {

    public PlrFuncaoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome"));
        addColumn(criaColuna(1, 80, true, "Valor"));
    }

}

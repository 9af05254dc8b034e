/*
 * Sets up the two columns, headed "Quantidade" and "Valor", which match
 * PlrPercFaturamentoTableModel's indexes 0 and 1.
 */
package mentor.gui.frame.rh.pagamentoplr.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlrPercFaturamentoColumnModel
        extends StandardColumnModel {

    public PlrPercFaturamentoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Quantidade"));
        addColumn(criaColuna(1, 80, true, "Valor"));
    }

}

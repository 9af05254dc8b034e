/*
 * Lays out a single column titled for the termination record, matching
 * SeguroDesempregoTableModel's one column.
 */
package mentor.gui.frame.rh.geracaoarquivos.model;

import mentor.gui.components.table.StandardColumnModel;

public class SeguroDesempregoColumnModel extends StandardColumnModel {

    public SeguroDesempregoColumnModel() {
        addColumn(criaColuna(0, 30, true," Recisão "));
    }
}

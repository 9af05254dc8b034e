/*
 * Defines two table columns, index 0 headed "Arquivo" and index 1 headed "Abrir", both created
 * with width argument 30 and flag true.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class FileColumnModel extends StandardColumnModel {

    public FileColumnModel() {
        addColumn(criaColuna(0, 30, true, "Arquivo"));
        addColumn(criaColuna(1, 30, true, "Abrir"));
    }

}

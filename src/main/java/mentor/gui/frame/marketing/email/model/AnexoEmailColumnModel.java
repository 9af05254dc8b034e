/*
 * Declares a single column at index 0 headed "Arquivo", created through criaColuna.
 */
package mentor.gui.frame.marketing.email.model;

import mentor.gui.components.table.StandardColumnModel;

public class AnexoEmailColumnModel extends StandardColumnModel {

    public AnexoEmailColumnModel() {
        addColumn(criaColuna(0, 30, true, "Arquivo"));
    }

}

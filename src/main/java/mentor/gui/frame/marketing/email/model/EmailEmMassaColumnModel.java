/*
 * Declares a single column at index 0 headed "Email", created through criaColuna.
 */
package mentor.gui.frame.marketing.email.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailEmMassaColumnModel extends StandardColumnModel {

    public EmailEmMassaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Email"));
    }
}

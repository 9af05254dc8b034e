/*
 * Declares a two-column table layout for an order's emails: an identifier column and a wider email
 * column.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailsOrdemCompraColunmModel extends StandardColumnModel {

    public EmailsOrdemCompraColunmModel() {

        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Email"));

    }

}

/*
 * Sets up three columns, indexed 0 to 2: send date, next send date and recipients, in the order
 * RelAgendaEmailLogTableModel fills them.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelAgendaEmailLogColumnModel extends StandardColumnModel {

    public RelAgendaEmailLogColumnModel() {
        addColumn(criaColuna(0, 30, true, "Data Envio"));
        addColumn(criaColuna(1, 30, true, "Data Proximo Envio"));
        addColumn(criaColuna(2, 30, true, "Destinatarios"));
    }

}

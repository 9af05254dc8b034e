/*
 * Declares five column headers, indices 0 to 4, which match the cases of
 * TicketLoteTableModel.getValueAt: ticket id, ticket number, date, product and lot.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class TicketLoteColumnModel extends StandardColumnModel {

    public TicketLoteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Ticket"));
        addColumn(criaColuna(1, 10, true, "Nº Ticket"));
        addColumn(criaColuna(2, 15, true, "Data Ticket"));
        addColumn(criaColuna(3, 40, true, "Produto"));
        addColumn(criaColuna(4, 40, true, "Lote"));
    }
}

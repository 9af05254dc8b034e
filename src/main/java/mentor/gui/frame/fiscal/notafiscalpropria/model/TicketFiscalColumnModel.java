/*
 * Defines the six columns of a ticket table, indexes 0 to 5: ticket number, order, date, customer,
 * plate and total weight.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class TicketFiscalColumnModel extends StandardColumnModel{

    public TicketFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Ticket"));
        addColumn(criaColuna(1, 10, true, "Pedido"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 100, true, "Cliente"));
        addColumn(criaColuna(4, 10, true, "Placa"));
        addColumn(criaColuna(5, 10, true, "Peso Total"));
    }

}

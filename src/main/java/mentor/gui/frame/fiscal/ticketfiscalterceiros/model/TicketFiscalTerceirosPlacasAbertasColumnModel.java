/*
 * Declares the single "Placas" column, index 0, which TicketFiscalTerceirosPlacasAbertasTableModel
 * fills with each ticket's plate.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class TicketFiscalTerceirosPlacasAbertasColumnModel extends StandardColumnModel {

    public TicketFiscalTerceirosPlacasAbertasColumnModel() {
        addColumn(criaColuna(0, 100, true, "Placas"));
    }
}

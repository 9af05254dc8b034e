/*
 * Declares seven headers, in model order 0 to 6, for the table of support tickets: protocol,
 * opening date and time, company, user, node, notes and a column headed "Atender" for answering
 * the ticket.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class TicketAtendTouchColumnModel extends StandardColumnModel {

    public TicketAtendTouchColumnModel() {
        addColumn(criaColuna(0, 10, true, "Protocolo"));
        addColumn(criaColuna(1, 10, true, "Data Hora Abertura"));
        addColumn(criaColuna(2, 10, true, "Empresa"));
        addColumn(criaColuna(3, 10, true, "Usuario"));
        addColumn(criaColuna(4, 10, true, "Nodo"));
        addColumn(criaColuna(5, 10, true, "Observação"));
        addColumn(criaColuna(6, 10, true, "Atender"));
    }
}

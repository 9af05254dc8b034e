package mentor.gui.frame.dadosbasicos.naturezaoperacaoticketfiscal;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of NaturezaOperacaoTicketFiscalTableModel: the billing note's identifier and name.
 */
public class NaturezaOperacaoTicketFiscalColumnModel extends StandardColumnModel {

    public NaturezaOperacaoTicketFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Observação"));
        addColumn(criaColuna(1, 30, true, "Observação"));
    }
}

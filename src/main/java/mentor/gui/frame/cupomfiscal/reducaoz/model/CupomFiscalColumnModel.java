package mentor.gui.frame.cupomfiscal.reducaoz.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns 0 to 5 of CupomFiscalTableModel: COO, emission date, total, payment form, payment value
 * and the cancelled flag.
 */
public class CupomFiscalColumnModel extends StandardColumnModel {

    public CupomFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, " Nr COO"));
        addColumn(criaColuna(1, 10, true, " Data Emissão"));
        addColumn(criaColuna(2, 10, true, " Valor Cupom"));
        addColumn(criaColuna(3, 30, true, " Forma Pagamento"));
        addColumn(criaColuna(4, 10, true, " Valor Pagamento"));
        addColumn(criaColuna(5, 5, true, " Cancelado"));
    }
}

/*
 * Builds the six columns of the fiscal coupon table, indexes 0 to 5, in the order
 * CPFiscalTableModel returns them. The columns are identifier, issue date, CPF/CNPJ, customer,
 * coupon number and value.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class CPFiscalColumnModel extends StandardColumnModel{

    public CPFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Data Emissão"));
        addColumn(criaColuna(2, 10, true, "CPF/CNPJ"));
        addColumn(criaColuna(3, 30, true, "Cliente"));
        addColumn(criaColuna(4, 10, true, "Nr. Cupom"));
        addColumn(criaColuna(5, 10, true, "Valor"));
    }

}

/*
 * Declares the same six columns, with the same indexes, widths and headers, as
 * CPFiscalColumnModel. A change to either layout has to match the table model that reads it.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class CPFiscalDevColumnModel extends StandardColumnModel{

    public CPFiscalDevColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Data Emissão"));
        addColumn(criaColuna(2, 10, true, "CPF/CNPJ"));
        addColumn(criaColuna(3, 30, true, "Cliente"));
        addColumn(criaColuna(4, 10, true, "Nr. Cupom"));
        addColumn(criaColuna(5, 10, true, "Valor"));
    }

}

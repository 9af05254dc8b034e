/*
 * Lays out the eight columns of the third-party cheque table, indexes 0 to 7, in the order
 * ChequeTerceiroTableModel returns them. The columns are id, agency, account and its DC value,
 * number, value, holder, and holder's CNPJ.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class ChequeTerceiroColumnModel extends StandardColumnModel {

    public ChequeTerceiroColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Cheque Terceiros"));
        addColumn(criaColuna(1, 20, true, "Agência"));
        addColumn(criaColuna(2, 30, true, "Conta Corrente"));
        addColumn(criaColuna(3, 30, true, "Conta Corrente DC"));
        addColumn(criaColuna(4, 20, true, "N?mero"));
        addColumn(criaColuna(5, 20, true, "Valor"));
        addColumn(criaColuna(6, 20, true, "Titular"));
        addColumn(criaColuna(7, 20, true, "CNPJ Titular"));
    }
}

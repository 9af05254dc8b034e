/*
 * Declares three columns for model indexes 0 to 2: a narrow Id. at width 8, then the bordero
 * cheque item and the description at width 30.
 */
package mentor.gui.frame.cnabnovo.custodiadecheque.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemessaCnabCustodiaChequeColumnModel extends StandardColumnModel {

    public RemessaCnabCustodiaChequeColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Item bordero cheque"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}

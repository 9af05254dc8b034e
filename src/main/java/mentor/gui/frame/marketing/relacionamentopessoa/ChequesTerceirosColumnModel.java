/*
 * Declares the seven columns of the ChequesTerceiros table, indexed 0 to 6 in order from
 * Identificador to Data Compensação; every column is built by criaColuna with the same 20 and true
 * arguments, so only the index and the header differ.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import mentor.gui.components.table.StandardColumnModel;

class ChequesTerceirosColumnModel extends StandardColumnModel {

    public ChequesTerceirosColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Data Entrada"));
        addColumn(criaColuna(2, 20, true, "Data Vencimento"));
        addColumn(criaColuna(3, 20, true, "Titular"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Status do Cheque"));
        addColumn(criaColuna(6, 20, true, "Data Compensação"));
    }

}

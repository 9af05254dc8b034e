/*
 * Declares four columns, indexes 0 to 3, for non-fiscal receipts; a table model that uses it must
 * return its values in this same index order.
 */
package mentor.gui.frame.pdv.operacoes.fechamentocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class CupomNaoFiscalColumnModel extends StandardColumnModel {

    public CupomNaoFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, " Nr COO"));
        addColumn(criaColuna(1, 10, true, " Data Emissão"));
        addColumn(criaColuna(2, 10, true, " Valor"));
        addColumn(criaColuna(3, 30, true, " Tipo de Operação"));
    }

}

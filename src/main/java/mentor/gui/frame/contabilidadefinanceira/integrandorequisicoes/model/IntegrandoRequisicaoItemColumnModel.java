/*
 * Declares the two headers, "Data" and "Lote", for column indices 0 and 1 of the requisition item
 * table.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoRequisicaoItemColumnModel extends StandardColumnModel {

    public IntegrandoRequisicaoItemColumnModel() {

        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Lote"));
    }
}

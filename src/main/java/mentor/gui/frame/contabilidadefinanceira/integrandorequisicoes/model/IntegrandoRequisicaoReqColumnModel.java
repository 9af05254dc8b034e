/*
 * Declares three headers, "Id Requisição", "Data Emissão" and "Data Entrada/Saida", in the order
 * that the requisition table model fills indices 0 to 2.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoRequisicaoReqColumnModel extends StandardColumnModel {

    public IntegrandoRequisicaoReqColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id Requisição"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 10, true, "Data Entrada/Saida"));
    }
}

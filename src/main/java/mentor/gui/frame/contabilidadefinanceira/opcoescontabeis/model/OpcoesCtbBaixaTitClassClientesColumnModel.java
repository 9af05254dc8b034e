/*
 * Declares two columns, identifier at index 0 and description at index 1, matching the indexes the
 * customer-classification table model serves.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesCtbBaixaTitClassClientesColumnModel extends StandardColumnModel {

    public OpcoesCtbBaixaTitClassClientesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}

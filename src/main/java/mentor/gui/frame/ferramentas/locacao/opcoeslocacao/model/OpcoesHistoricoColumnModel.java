/*
 * Fixed two-column model: column 0 titled Identificador with width 5, and column 1 titled
 * Discriminação Servico with width 40.
 */
package mentor.gui.frame.ferramentas.locacao.opcoeslocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesHistoricoColumnModel extends StandardColumnModel {

    public OpcoesHistoricoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Discriminação Servico"));
    }
}

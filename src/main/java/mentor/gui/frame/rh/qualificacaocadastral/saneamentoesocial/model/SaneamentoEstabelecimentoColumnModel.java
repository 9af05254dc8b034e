/*
 * Declares five establishment columns, identifier, name, FAP, RAT and status, matching the indexes
 * SaneamentoEstabelecimentoTableModel serves.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaneamentoEstabelecimentoColumnModel extends StandardColumnModel {

    public SaneamentoEstabelecimentoColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "FAP"));
        addColumn(criaColuna(3, 10, true, "RAT"));
        addColumn(criaColuna(4, 60, true, "Status"));

    }
}

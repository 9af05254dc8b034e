/*
 * Declares five tax allocation columns, identifier, name, FPAS, third-party code and status, with
 * indexes 0 to 4.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaneamentoLotacaoColumnModel extends StandardColumnModel {

    public SaneamentoLotacaoColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "FPAS"));
        addColumn(criaColuna(3, 10, true, "Codigo Terceiros"));
        addColumn(criaColuna(4, 60, true, "Status"));

    }
}

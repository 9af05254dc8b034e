/*
 * Declares four columns, registration, name, function and status, for the collaborator list on the
 * eSocial sanitation screen.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaneamentoColaboradorColumnModel extends StandardColumnModel {

    public SaneamentoColaboradorColumnModel() {

        addColumn(criaColuna(0, 10, true, "Registro"));
        addColumn(criaColuna(1, 50, true, "Nome"));
        addColumn(criaColuna(2, 30, true, "Função"));
        addColumn(criaColuna(3, 30, true, "STATUS"));

    }
}

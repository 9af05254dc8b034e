/*
 * Declares four function columns, identifier, description, CBO code and status, in the index order
 * SaneamentoFuncaoTableModel uses.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaneamentoFuncaoColumnModel extends StandardColumnModel {

    public SaneamentoFuncaoColumnModel() {

        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Descrição"));
        addColumn(criaColuna(2, 60, true, "Cbo"));
        addColumn(criaColuna(3, 40, true, "Status"));

    }
}

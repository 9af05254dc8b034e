/*
 * Declares two header columns, "Id. Grupo Usuário" and "Grupo Usuário", both passing false as the
 * third criaColuna argument.
 */
package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProcedenciaSolContGrUsuarioReagColumnModel extends StandardColumnModel {

    public ProcedenciaSolContGrUsuarioReagColumnModel() {
        addColumn(criaColuna(0, 10, false, "Id. Grupo Usuário"));
        addColumn(criaColuna(1, 60, false, "Grupo Usuário"));
    }
}

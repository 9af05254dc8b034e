/*
 * Defines three columns for the version-update query log table: id, reviewed flag and description.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogAtualizacaoQueryColumnModel extends StandardColumnModel {

    public LogAtualizacaoQueryColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Revisado"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}

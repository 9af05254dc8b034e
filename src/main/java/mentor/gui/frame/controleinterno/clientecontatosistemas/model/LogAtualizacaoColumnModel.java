/*
 * Defines three columns for the version-update log table: id, version code and description.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogAtualizacaoColumnModel extends StandardColumnModel {

    public LogAtualizacaoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Código Versão"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}

/*
 * Defines two grid columns, identifier and group name, matching the two columns of
 * GrupoUsuarioTableModel.
 */
package mentor.gui.frame.configuracoes.group.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoUsuarioColumnModel extends StandardColumnModel {

    public GrupoUsuarioColumnModel() {

        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 20, false, "Grupo"));
    }
}

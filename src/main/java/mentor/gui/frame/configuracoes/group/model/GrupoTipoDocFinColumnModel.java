/*
 * Defines the two grid columns, identifier and type name, for financial document types in a group.
 */
package mentor.gui.frame.configuracoes.group.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoTipoDocFinColumnModel extends StandardColumnModel {

    public GrupoTipoDocFinColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Tipo Doc. Financeiro"));
    }
}

/*
 * Table column model with two columns, Identificador and Grupo Usuários, with widths 50 and 100.
 */
package mentor.gui.frame.dadosbasicos.situacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class SitPedidosGrupoUsuariosColumnModel extends StandardColumnModel {

    public SitPedidosGrupoUsuariosColumnModel() {
        addColumn(criaColuna(0, 50, false, "Identificador"));
        addColumn(criaColuna(1, 100, false, "Grupo Usuários"));
    }
}

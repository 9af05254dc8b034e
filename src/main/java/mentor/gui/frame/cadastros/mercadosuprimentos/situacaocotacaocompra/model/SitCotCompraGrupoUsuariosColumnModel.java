/*
 * Defines the column layout for a user-group table: three columns indexed 0 to 2, headed
 * Identificador, Grupo Usuários and Editável.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.situacaocotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class SitCotCompraGrupoUsuariosColumnModel extends StandardColumnModel {

    public SitCotCompraGrupoUsuariosColumnModel() {
        addColumn(this.criaColuna(0, 50, false, "Identificador"));
        addColumn(this.criaColuna(1, 100, false, "Grupo Usuários"));
        addColumn(this.criaColuna(2, 100, false, "Editável"));
    }
}

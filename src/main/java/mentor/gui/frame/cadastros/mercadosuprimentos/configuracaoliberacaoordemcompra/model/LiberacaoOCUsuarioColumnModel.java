/*
 * Declares three table columns for users: Id. at index 0, Usuario at 1 and Pontuação at 2; it has
 * no minimum or maximum value columns.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class LiberacaoOCUsuarioColumnModel extends StandardColumnModel {

    public LiberacaoOCUsuarioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Usuario"));
        addColumn(criaColuna(2, 10, true, "Pontuação"));
    }
}

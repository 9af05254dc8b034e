/*
 * Defines the three columns of the user-group table for order validation settings: identifier,
 * group name and an active flag, at model indices 0 to 2.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfValPedGrUsuColumnModel extends StandardColumnModel {

    public ConfValPedGrUsuColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Grupo Usuarios"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }

}

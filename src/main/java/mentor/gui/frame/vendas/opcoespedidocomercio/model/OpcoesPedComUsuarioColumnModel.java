/*
 * Defines two columns for user rows, identifier then user, which the table model must supply at
 * indices 0 and 1.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedComUsuarioColumnModel extends StandardColumnModel {

    public OpcoesPedComUsuarioColumnModel() {
        this.addColumn(criaColuna(0, 10, true, "Identificador"));
        this.addColumn(criaColuna(1, 80, true, "Usuário"));

    }
}

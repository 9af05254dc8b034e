/*
 * Defines four columns at model indexes 0 to 3, headed identifier, date, observation and user,
 * each created by criaColuna with a width value and a flag.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoAtendPedAlmoxColunmModel extends StandardColumnModel {

    public GrupoAtendPedAlmoxColunmModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 10, true, "Observação"));
        addColumn(criaColuna(3, 8, true, "Usuário"));
    }

}

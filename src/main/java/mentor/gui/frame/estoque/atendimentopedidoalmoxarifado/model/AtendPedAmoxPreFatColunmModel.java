/*
 * Defines the four columns paired with AtendPedAlmoxPreFatTableModel, mapping model indexes 0 to 3
 * to the identifier, client id, name and trade name headers.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtendPedAmoxPreFatColunmModel extends StandardColumnModel {
    public AtendPedAmoxPreFatColunmModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id Cliente"));
        addColumn(criaColuna(2, 10, true, "Nome"));
        addColumn(criaColuna(3, 8, true, "Nome Fantasia"));
    }
}

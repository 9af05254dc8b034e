/*
 * Builds a table column model with five columns, headed "Id. Movimento Pneu", "Id. Pneu", "Pneu",
 * "Posição" and "Sulco", each created by the inherited criaColuna helper and added in that order.
 */
package mentor.gui.frame.cadastros.transportes.veiculo.model;

import mentor.gui.components.table.StandardColumnModel;

public class PneusColumnModel extends StandardColumnModel {

    public PneusColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Id. Movimento Pneu"));
        addColumn(criaColuna(1, 10, true, "Id. Pneu"));
        addColumn(criaColuna(2, 10, true, "Pneu"));
        addColumn(criaColuna(3, 10, true, "Posição"));
        addColumn(criaColuna(4, 10, true, "Sulco"));
    }

}

/*
 * Declares two table columns for model indexes 0 and 1, headed Identificador and Descrição, with
 * size arguments 10 and 40.
 */
package mentor.gui.frame.estoque.naturezarequisicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class NatRequisicaoColumnModel extends StandardColumnModel {

    public NatRequisicaoColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descrição"));

    }

}

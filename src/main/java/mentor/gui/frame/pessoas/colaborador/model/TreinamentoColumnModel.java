/*
 * Declares a code column at model index 0 and a description column at index 1 for a training list.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class TreinamentoColumnModel extends StandardColumnModel {

    public TreinamentoColumnModel() {
        addColumn( criaColuna(0, 15, true, "Codigo") );
        addColumn( criaColuna(1, 80, true, "Descricao") );

    }
}

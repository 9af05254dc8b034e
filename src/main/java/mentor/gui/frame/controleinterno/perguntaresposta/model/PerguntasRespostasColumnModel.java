/*
 * Defines three table columns, Id, Descrição and Pergunta, at model indexes 0 to 2, each built
 * through the inherited criaColuna.
 */
package mentor.gui.frame.controleinterno.perguntaresposta.model;

import mentor.gui.components.table.StandardColumnModel;

public class PerguntasRespostasColumnModel extends StandardColumnModel {

    public PerguntasRespostasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 20, true, "Descrição"));
        addColumn(criaColuna(2, 70, true, "Pergunta"));
    }

}

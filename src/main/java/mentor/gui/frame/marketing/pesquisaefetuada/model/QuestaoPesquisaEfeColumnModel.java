/*
 * Defines four columns for answered survey questions, in the order ID, question, grade and
 * observation, each created through the inherited criaColuna helper.
 */
package mentor.gui.frame.marketing.pesquisaefetuada.model;

import mentor.gui.components.table.StandardColumnModel;

public class QuestaoPesquisaEfeColumnModel extends StandardColumnModel {

    public QuestaoPesquisaEfeColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID"));
        addColumn(criaColuna(1, 30, true, "Pergunta"));
        addColumn(criaColuna(2, 10, true, "Nota"));
        addColumn(criaColuna(3, 10, true, "Observação"));
    }
}

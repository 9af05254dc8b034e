/*
 * Builds the column layout for salary-update rows of a collective agreement, choosing the middle
 * column by update type; the no-argument constructor adds no columns.
 */
package mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AtualizacaoSalarialConvencaoColumnModel extends StandardColumnModel {

    public AtualizacaoSalarialConvencaoColumnModel() {
    }

    public AtualizacaoSalarialConvencaoColumnModel(Short tipoAtualizacao) {
        addColumn(criaColuna(0, 10, true, "Sequência"));
        // Type 3 shows the salary-ceiling column (index 1) and any other type shows the
        // admission-date column (index 2), so only three of the table model's four columns appear;
        // the type must not be null.
        if (tipoAtualizacao.equals((short) 3)) {
            addColumn(criaColuna(1, 20, true, "Salário Até"));
        } else {
            addColumn(criaColuna(2, 20, true, "Data Admissão"));
        }

        addColumn(criaColuna(3, 20, true, "Percentual de Aumento", new ContatoDoubleTextField(6)));
    }
}

/*
 * Builds the columns for salary-update items. Sequence, percentage and additional-amount columns
 * are always added, and tipoAtualizacao decides which middle column, if any, appears between them.
 */
package mentor.gui.frame.rh.atualizacaosalarial.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAtualizacaoSalarialColumnModel extends StandardColumnModel {

    public ItemAtualizacaoSalarialColumnModel(Short tipoAtualizacao) {
        addColumn(criaColuna(0, 10, true, "Sequência"));

        // Type 3 adds the salary-limit column at index 1, type 2 adds the date column at index 2,
        // and any other type adds neither. tipoAtualizacao must be non-null, since equals is
        // called on it.
        if (tipoAtualizacao.equals((short) 3)) {
            addColumn(criaColuna(1, 20, true, "Salário Até"));
        } else if (tipoAtualizacao.equals((short) 2)) {
            addColumn(criaColuna(2, 20, true, "Data Admissao"));
        }
        // The percentage column is given a ContatoDoubleTextField as its editor.
        addColumn(criaColuna(3, 20, true, "Percentual de Aumento", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 20, true, "Valor da Parcela Adicional"));
    }
}

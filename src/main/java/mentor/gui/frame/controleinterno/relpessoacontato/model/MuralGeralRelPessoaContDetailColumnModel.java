/*
 * Builds the ten-column header layout for a detail table, from "Nr Prot." to "Assunto", through
 * the inherited criaColuna helper, with leading arguments 0 to 9 in add order.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class MuralGeralRelPessoaContDetailColumnModel extends StandardColumnModel {
    public MuralGeralRelPessoaContDetailColumnModel() {
        addColumn(criaColuna(0,  5, true, "Nr Prot."));
        addColumn(criaColuna(1, 10, true, "Cliente"));
        addColumn(criaColuna(2, 5, true, "Tempo Abertura"));
        addColumn(criaColuna(3, 5, true, "Tempo Atraso"));
        addColumn(criaColuna(4, 10, true, "Us. Agendado"));
        addColumn(criaColuna(5, 10, true, "Versão Prev."));
        addColumn(criaColuna(6, 10, true, "Prev."));
        addColumn(criaColuna(7, 10, true, "Prev. Inter."));
        addColumn(criaColuna(8, 10, true, "Prioridade"));
        // "Assunto" passes 50 as the second argument, the largest value in this model.
        addColumn(criaColuna(9, 50, true, "Assunto"));
    }
}

/*
 * Defines the nine columns, indices 0 to 8, that AgendamentoTableModel fills in the same order;
 * each is created with width argument 10 and flag true.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class AgendamentoColumnModel extends StandardColumnModel {

    public AgendamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id Relacionamento"));
        addColumn(criaColuna(1, 10, true, "Procedência"));
        addColumn(criaColuna(2, 10, true, "Prioridade"));
        addColumn(criaColuna(3, 10, true, "Sol."));
        addColumn(criaColuna(4, 10, true, "Dt. Rel."));
        addColumn(criaColuna(5, 10, true, "Usuário Rel"));
        addColumn(criaColuna(6, 10, true, "Usuário Agend."));
        addColumn(criaColuna(7, 10, true, "Dt. Sol."));
        addColumn(criaColuna(8, 10, true, "Usuário Sol."));
    }
}

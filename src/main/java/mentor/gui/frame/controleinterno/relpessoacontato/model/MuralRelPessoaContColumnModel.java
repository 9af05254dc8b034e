/*
 * Describes the seven summary columns of the service board, one row per origin. They show the
 * attendance count, the longest open, late and scheduling times, the most reschedules and the
 * longest time since the last interaction. Their indices match the getValueAt cases 0 to 6 of
 * MuralRelPessoaContTableModel.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class MuralRelPessoaContColumnModel extends StandardColumnModel {

    public MuralRelPessoaContColumnModel() {
        addColumn(criaColuna(0, 10, true, "Procedência"));
        addColumn(criaColuna(1, 10, true, "Nr Atendimentos"));
        addColumn(criaColuna(2, 10, true, "Maior Tempo Abertura"));
        addColumn(criaColuna(3, 10, true, "Maior Tempo Atraso"));
        addColumn(criaColuna(4, 10, true, "Maior Tempo Agendamento"));
        addColumn(criaColuna(5, 10, true, "Maior Nr Reagendamentos"));
        addColumn(criaColuna(6, 10, true, "Maior Tempo Ult. Interacao"));
    }

}

/*
 * Declares the four columns of the schedule table, in the same order as the indices
 * CronogramaOrdemServicoTableModel reads in getValueAt.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class CronogramaOrdemServicoColumnModel extends StandardColumnModel {

    public CronogramaOrdemServicoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Cronograma"));
        addColumn(criaColuna(1, 5, true, "Ativo"));
        addColumn(criaColuna(2, 5, true, "Data Programada"));
        addColumn(criaColuna(3, 5, true, "Status"));
    }

}

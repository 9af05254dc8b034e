/*
 * Lays out seven columns for collaborator allocations: name, start and end dates, days, the
 * substituted collaborator's id and name, and a search column at index 6. The order matches the
 * seven columns of MovimentoCentroCustoTableModel.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class MovimentoCentroCustoColumnModel extends StandardColumnModel {

    public MovimentoCentroCustoColumnModel() {
        addColumn(criaColuna(0, 55, true, " Colaborador "));
        addColumn(criaColuna(1, 55, true, " Data Inicio "));
        addColumn(criaColuna(2, 55, true, " Date Final "));
        addColumn(criaColuna(3, 10, true, " Dias "));
        addColumn(criaColuna(4, 10, true, " Id. Colaborador Subs. "));
        addColumn(criaColuna(5, 55, true, " Colaborador Substituído "));
        addColumn(criaColuna(6, 10, true, " Pesquisar Colab. Subs. "));
    }
}

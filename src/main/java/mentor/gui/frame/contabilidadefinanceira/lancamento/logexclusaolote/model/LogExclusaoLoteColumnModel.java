/*
 * Lays out the six columns of the lote log table, bound to model indices 0 to 5 in order. Each
 * column is built by criaColuna with a width value, append set to true and its header title.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogExclusaoLoteColumnModel extends StandardColumnModel {

    public LogExclusaoLoteColumnModel() {
        addColumn(criaColuna(0, 30, true, "Data Exclusão"));
        addColumn(criaColuna(1, 20, true, "Lote Inicial"));
        addColumn(criaColuna(2, 20, true, "Lote Final"));
        addColumn(criaColuna(3, 20, true, "Data Inicial"));
        addColumn(criaColuna(4, 20, true, "Data Final"));
        addColumn(criaColuna(5, 50, true, "Usuário"));
    }

}

/*
 * Declares the three columns of a cooperated-member event table, at indices 0 to 2: cooperated
 * member, movement date and observation, in that display order.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LancEventoCooperadoColumnModel extends StandardColumnModel {

    public LancEventoCooperadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Cooperado"));
        addColumn(criaColuna(1, 15, true, "Data Movimentacao "));
        addColumn(criaColuna(2, 15, true, "Observacao"));
    }
}

/*
 * Defines three table columns, Id, Evento and Tipo de Evento, at indexes 0 to 2, which the event
 * table model reads by the same indexes.
 */
package mentor.gui.frame.transportador.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class ListagemValorLiqCteAgregEventoColumnModel extends StandardColumnModel {

    public ListagemValorLiqCteAgregEventoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 80, true, "Evento"));
        addColumn(criaColuna(2, 40, true, "Tipo de Evento"));
    }

}

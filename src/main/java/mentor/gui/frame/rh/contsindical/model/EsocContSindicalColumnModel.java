/*
 * Builds a table column model with three columns, indexed 0 to 2, headed with an event's id, code
 * and description.
 */
package mentor.gui.frame.rh.contsindical.model;

import mentor.gui.components.table.StandardColumnModel;

public class EsocContSindicalColumnModel extends StandardColumnModel {

    public EsocContSindicalColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Evento"));
        addColumn(criaColuna(1, 10, true, "Código Evento"));
        addColumn(criaColuna(2, 50, true, "Desc. Evento"));
    }

}

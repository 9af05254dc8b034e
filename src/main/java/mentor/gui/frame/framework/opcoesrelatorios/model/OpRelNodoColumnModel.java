/*
 * Defines a two-column table layout: an identifier column and a resource column, at model indexes
 * 0 and 1.
 */
package mentor.gui.frame.framework.opcoesrelatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpRelNodoColumnModel extends StandardColumnModel {

    public OpRelNodoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Recurso"));
    }


}

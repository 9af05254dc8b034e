/*
 * Defines the columns of the portfolio group table, headed Identificador and Descrição, in that
 * order.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocarteiracobrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCartCobRelColumnModel extends StandardColumnModel {

    public GrupoCartCobRelColumnModel() {

        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));

    }

}

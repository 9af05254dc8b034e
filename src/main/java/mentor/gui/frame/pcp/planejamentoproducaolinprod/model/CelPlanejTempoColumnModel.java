/*
 * Defines a two-column table layout listing a cell's id and then its description.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class CelPlanejTempoColumnModel extends StandardColumnModel {

    public CelPlanejTempoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Célula"));
        addColumn(criaColuna(1, 60, true, "Descrição"));
    }
}

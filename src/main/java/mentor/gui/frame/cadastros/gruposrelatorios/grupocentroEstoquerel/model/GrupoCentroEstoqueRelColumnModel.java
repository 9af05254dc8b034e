/*
 * Defines the table columns for a report-group grid: two columns headed Identificador and
 * Descrição, created in that order.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocentroEstoquerel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCentroEstoqueRelColumnModel extends StandardColumnModel {

    /**
     * Columns are added in creation order, so "Identificador" comes before "Descrição" in the
     * grid.
     */
    public GrupoCentroEstoqueRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

/*
 * Column model for the cost-center group table: two columns headed Identificador and Descrição,
 * added in that order.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocentrocustorel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCentroCustovRelColumnModel extends StandardColumnModel {

    public GrupoCentroCustovRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

/*
 * Defines three columns for a city listing: city id and UF are narrow at width 10, and the city
 * name is wider at 50.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class LocalTrabalhoColaboradorCidadeColumnModel extends StandardColumnModel {

    public LocalTrabalhoColaboradorCidadeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Cidade"));
        addColumn(criaColuna(1, 50, true, "Cidade"));
        addColumn(criaColuna(2, 10, true, "UF"));
    }
}

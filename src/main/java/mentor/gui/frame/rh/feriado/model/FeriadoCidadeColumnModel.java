/*
 * Column model for the city holiday table, with columns 0 to 2 titled city id, city name and UF.
 */
package mentor.gui.frame.rh.feriado.model;

import mentor.gui.components.table.StandardColumnModel;

public class FeriadoCidadeColumnModel extends StandardColumnModel {

    public FeriadoCidadeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Cidade"));
        addColumn(criaColuna(1, 50, true, "Cidade"));
        addColumn(criaColuna(2, 10, true, "UF"));
    }

}

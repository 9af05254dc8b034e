/*
 * Three headers for the pre-RPS table. Their first arguments are 0, 3 and 5, not consecutive as in
 * the other column models.
 */
package mentor.gui.frame.transportador.calcpremioprodtransp.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreRpsCalcPremioProdTransColumnModel extends StandardColumnModel {

    public PreRpsCalcPremioProdTransColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(3, 7, true, "Data Emissão"));
        addColumn(criaColuna(5, 10, true, "Valor Frete"));
    }
}

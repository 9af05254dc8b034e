/*
 * Six headers for the RPS table. The first arguments run 0, 1, 2, 3, 5, 6, so 4 is skipped between
 * issue date and service value.
 */
package mentor.gui.frame.transportador.calcpremioprodtransp.model;

import mentor.gui.components.table.StandardColumnModel;

public class RpsCalcPremioProdTransColumnModel extends StandardColumnModel {

    public RpsCalcPremioProdTransColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 7, true, "Série"));
        addColumn(criaColuna(3, 7, true, "Data Emissão"));
        addColumn(criaColuna(5, 10, true, "Valor Serviço"));
        addColumn(criaColuna(6, 10, true, "Valor Liquido"));
    }
}

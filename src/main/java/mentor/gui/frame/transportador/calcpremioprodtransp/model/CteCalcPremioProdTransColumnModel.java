/*
 * Five headers for the CTe table, in the index order CteCalcPremioProdTransTableModel.getValueAt
 * fills: number, series, issue date, total NFe quantity and amount.
 */
package mentor.gui.frame.transportador.calcpremioprodtransp.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteCalcPremioProdTransColumnModel extends StandardColumnModel {

    public CteCalcPremioProdTransColumnModel() {
        addColumn(criaColuna(0, 5, true, "Número CTe"));
        addColumn(criaColuna(1, 5, true, "Série"));
        addColumn(criaColuna(2, 5, true, "Data Emissão"));
        addColumn(criaColuna(3, 4, true, "Qtd. Total NFe"));
        addColumn(criaColuna(4, 5, true, "Valor"));
    }
}

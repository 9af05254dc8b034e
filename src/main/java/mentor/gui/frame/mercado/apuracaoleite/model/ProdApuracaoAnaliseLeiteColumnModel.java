/*
 * Declares two table columns, date and quantity, for product rows of an analysis calculation.
 */
package mentor.gui.frame.mercado.apuracaoleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdApuracaoAnaliseLeiteColumnModel extends StandardColumnModel {

    public ProdApuracaoAnaliseLeiteColumnModel() {
        addColumn(criaColuna(0, 50, true, "Data"));
        addColumn(criaColuna(1, 15, true, "Quantidade"));
    }
}

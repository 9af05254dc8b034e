/*
 * Declares two table columns, analysis point and value, for item rows of an analysis calculation.
 */
package mentor.gui.frame.mercado.apuracaoleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemApuracaoAnaliseLeiteColumnModel extends StandardColumnModel {

    public ItemApuracaoAnaliseLeiteColumnModel() {
        addColumn(criaColuna(0, 50, true, "Ponto de Análise"));
        addColumn(criaColuna(1, 15, true, "Valor"));
    }
}

/*
 * Declares the four columns of the analysis item table, titled initial value, final value,
 * discount value and addition value, in that order.
 */
package mentor.gui.frame.mercado.apuracaoleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAnaliseLeiteColumnModel extends StandardColumnModel {

    public ItemAnaliseLeiteColumnModel() {
        addColumn(criaColuna(0, 15, true, "Valor Inicial"));
        addColumn(criaColuna(1, 15, true, "Valor Final"));
        addColumn(criaColuna(2, 15, true, "Valor Desconto"));
        addColumn(criaColuna(3, 15, true, "Valor Acrescimo"));
    }
}

/*
 * Defines three columns for listing expeditions: identifier, expedition date and client, at model
 * indexes 0 to 2.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExpedicaoColumnModel extends StandardColumnModel {

    public ExpedicaoColumnModel() {
        addColumn(criaColuna(0, 20, false, "Identificador"));
        addColumn(criaColuna(1, 20, false, "Data Expedição"));
        addColumn(criaColuna(2, 20, false, "Cliente"));
    }
}

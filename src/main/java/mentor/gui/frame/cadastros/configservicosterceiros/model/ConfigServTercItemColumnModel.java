/*
 * Column model for the third-party service item table, defining Id, Item and Valor columns in that
 * order.
 */
package mentor.gui.frame.cadastros.configservicosterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfigServTercItemColumnModel extends StandardColumnModel {

    public ConfigServTercItemColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Item"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }
}

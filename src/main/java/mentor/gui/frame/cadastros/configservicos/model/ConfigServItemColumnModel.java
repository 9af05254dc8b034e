/*
 * Column model for a configuration item table, defining Id, Item and Valor columns in that order.
 */
package mentor.gui.frame.cadastros.configservicos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfigServItemColumnModel extends StandardColumnModel {

    public ConfigServItemColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Item"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }
}

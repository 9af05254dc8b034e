/*
 * Builds a two-column table layout with an identifier header at model index 0 and a description
 * header at index 1.
 */
package mentor.gui.frame.estoque.configerarloteautoprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfigGerarLoteAutoDetColumnModel extends StandardColumnModel {

    public ConfigGerarLoteAutoDetColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Descrição"));
    }
}

/*
 * Sets up a table's two columns through criaColuna: model index 0 titled Identificador with width
 * 5, and index 1 titled Descrição with width 50.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruposufrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoUFRelColumnModel extends StandardColumnModel {

    public GrupoUFRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

/*
 * Builds a two-column model headed "Identificador" and "Descrição", adding each column made by the
 * inherited criaColuna in that order.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruponcm.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoNCMRelColumnModel extends StandardColumnModel {

    public GrupoNCMRelColumnModel() {

        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));

    }
}

/*
 * Sets up the client group table with an identifier column and a description column.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoclientesrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoClientesRelColumnModel extends StandardColumnModel {

    public GrupoClientesRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

/*
 * Builds a two-column table column model through the inherited criaColuna helper: index 0 headed
 * Identificador, index 1 headed Descrição.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupofabricantesrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoFabricantesRelColumnModel extends StandardColumnModel {

    public GrupoFabricantesRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

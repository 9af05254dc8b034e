/*
 * Defines two table columns for the representatives report group: index 0 headed Identificador and
 * index 1 headed Descrição.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruporepresentantesrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoRepresentantesRelColumnModel extends StandardColumnModel {

    public GrupoRepresentantesRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

/*
 * Defines the two table columns, Identificador and Descrição, for the supplier report group
 * screen.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupofornecedoresrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoFornecedoresRelColumnModel extends StandardColumnModel {

    public GrupoFornecedoresRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }
}

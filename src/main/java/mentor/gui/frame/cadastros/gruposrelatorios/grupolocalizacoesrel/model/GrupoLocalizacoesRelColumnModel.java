/*
 * Defines a two-column table layout, with "Identificador" at index 0 and "Descrição" at index 1,
 * built through the inherited criaColuna helper.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupolocalizacoesrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoLocalizacoesRelColumnModel extends StandardColumnModel {

    public GrupoLocalizacoesRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

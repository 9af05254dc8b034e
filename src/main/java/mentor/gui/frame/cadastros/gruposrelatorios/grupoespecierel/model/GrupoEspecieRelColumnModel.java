/*
 * Builds a two-column table column model through the inherited criaColuna helper: index 0 headed
 * Identificador, index 1 headed Descrição.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoespecierel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoEspecieRelColumnModel extends StandardColumnModel {

    public GrupoEspecieRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

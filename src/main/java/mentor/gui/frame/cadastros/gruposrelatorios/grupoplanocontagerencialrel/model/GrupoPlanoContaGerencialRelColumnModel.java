/*
 * Registers two table columns through criaColuna, indexes 0 and 1, headed Identificador and
 * Descrição, for this report group's table.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoplanocontagerencialrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoPlanoContaGerencialRelColumnModel extends StandardColumnModel {

    public GrupoPlanoContaGerencialRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));

    }
}

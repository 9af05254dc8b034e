/*
 * Declares the identifier and description columns, in that order, of the table listing a customer
 * classification report group's entries.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoclientesrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoClassClientesRelColumnModel extends StandardColumnModel {

    public GrupoClassClientesRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

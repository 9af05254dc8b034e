/*
 * Declares the two table columns, identifier then description, for the CFOP report group table.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocfop.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoCFOPRelColumnModel extends StandardColumnModel {

    public GrupoCFOPRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}

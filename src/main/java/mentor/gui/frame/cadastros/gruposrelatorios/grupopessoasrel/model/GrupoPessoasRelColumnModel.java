/*
 * Builds a two-column model headed "Identificador" and "Descrição", created by the inherited
 * criaColuna and added in that order.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupopessoasrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoPessoasRelColumnModel extends StandardColumnModel {

    public GrupoPessoasRelColumnModel() {

        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));

    }
}

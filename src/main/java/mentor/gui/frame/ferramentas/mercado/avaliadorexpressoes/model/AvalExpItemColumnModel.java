/*
 * Defines a two-column table layout: column 0 shows the identifier and column 1 the description.
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class AvalExpItemColumnModel extends StandardColumnModel {

    public AvalExpItemColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
    }

}

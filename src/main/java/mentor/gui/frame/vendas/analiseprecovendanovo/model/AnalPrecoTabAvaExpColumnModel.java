/*
 * Defines a two-column layout, identifier and evaluator, for model indices 0 and 1.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import mentor.gui.components.table.StandardColumnModel;

public class AnalPrecoTabAvaExpColumnModel extends StandardColumnModel {

    public AnalPrecoTabAvaExpColumnModel() {
        addColumn(criaColuna(0, 50, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Avaliador"));
    }

}

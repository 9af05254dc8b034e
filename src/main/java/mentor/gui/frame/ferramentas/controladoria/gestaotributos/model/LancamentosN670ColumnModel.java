/*
 * Declares the single header column "Lançamento" at index 0, passing 30 as the second argument.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentosN670ColumnModel extends StandardColumnModel {

    public LancamentosN670ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Lançamento"));
    }
}

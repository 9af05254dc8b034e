/*
 * Builds a table column model with two columns, indexed 0 and 1, headed "Identificador" and "Conta
 * Valores".
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.model;

import mentor.gui.components.table.StandardColumnModel;

public class BloqContaVlrContaColumnModel extends StandardColumnModel {

    public BloqContaVlrContaColumnModel() {
        addColumn(criaColuna(0, 25, true, "Identificador"));
        addColumn(criaColuna(1, 25, true, "Conta Valores"));
    }

}

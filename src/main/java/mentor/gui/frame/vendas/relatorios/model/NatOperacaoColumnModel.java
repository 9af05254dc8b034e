/*
 * Defines a two-column table layout: index 0 holds the identifier and index 1 the operation
 * nature.
 */
package mentor.gui.frame.vendas.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class NatOperacaoColumnModel extends StandardColumnModel {

    public NatOperacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Nat. Operação"));
    }
}

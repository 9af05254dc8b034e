/*
 * Registers columns 0, 1 and 2, headed "Conta", "Reduzida" and "Descrição", in the order
 * PlanoContaTableModel returns their values.
 */
package mentor.gui.frame.contabilidadefinanceira.planocontasped.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaColumnModel extends StandardColumnModel {

    public PlanoContaColumnModel() {
        addColumn(criaColuna(0, 15, false, "Conta"));
        addColumn(criaColuna(1, 15, false, "Reduzida"));
        addColumn(criaColuna(2, 30, false, "Descrição"));
    }
}

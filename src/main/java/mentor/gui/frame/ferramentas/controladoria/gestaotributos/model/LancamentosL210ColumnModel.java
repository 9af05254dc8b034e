/*
 * Declares the single header column "Conta de Custos (ECF)" at index 0, passing 30 as the second
 * argument.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentosL210ColumnModel extends StandardColumnModel {

    public LancamentosL210ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Conta de Custos (ECF)"));
    }
}

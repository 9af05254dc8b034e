/*
 * Defines eight columns, model indices 0 to 7, for the managerial accounting entries of a
 * consumption item. They cover the entry and managerial ids, account, managerial description, cost
 * centre id and name, value, and credit-entry flag, all with default editors.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancCtbGerencialItemConsumoAtivoColumnModel extends StandardColumnModel {

    public LancCtbGerencialItemConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Lanc. Ctb. Gerencial"));
        addColumn(criaColuna(1, 20, true, "Id. Gerencial"));
        addColumn(criaColuna(2, 40, true, "Conta Gerencial"));
        addColumn(criaColuna(3, 50, true, "Gerencial"));
        addColumn(criaColuna(4, 30, true, "Id. Centro Custo"));
        addColumn(criaColuna(5, 30, true, "Centro Custo"));
        addColumn(criaColuna(6, 30, true, "Valor"));
        addColumn(criaColuna(7, 30, true, "Lanc. Crédito"));
    }
}

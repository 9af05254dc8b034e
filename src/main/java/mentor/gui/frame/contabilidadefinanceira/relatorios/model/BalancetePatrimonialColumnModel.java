/*
 * Defines the three columns of the balancete table, indexed 0 to 2, with widths 5, 30 and 5 and
 * headers for code, description and filter.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class BalancetePatrimonialColumnModel extends StandardColumnModel {

    public BalancetePatrimonialColumnModel() {
        addColumn(criaColuna(0, 5, true, "Código"));
        addColumn(criaColuna(1, 30, true, "Nat. Operacao Plano Conta"));
        addColumn(criaColuna(2, 5, true, "Filtrar"));
    }

}

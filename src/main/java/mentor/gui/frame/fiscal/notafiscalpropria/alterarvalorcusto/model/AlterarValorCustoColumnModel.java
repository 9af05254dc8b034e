/*
 * Defines the five visible columns of the cost table, with item number, product id, name, current
 * cost and edited cost. Their indexes match the table model's columns.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto.model;

import mentor.gui.components.table.StandardColumnModel;

public class AlterarValorCustoColumnModel extends StandardColumnModel {

    public AlterarValorCustoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Nr. Item"));
        addColumn(criaColuna(1, 40, true, "Id. Produto"));
        addColumn(criaColuna(2, 50, true, "Nome Produto"));
        addColumn(criaColuna(3, 50, true, "Vr Custo Atual"));
        addColumn(criaColuna(4, 50, true, "Vr Custo Alterado"));
    }
}

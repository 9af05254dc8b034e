/*
 * Lays out six columns for management-account entries: the account's identifier, account and
 * description, then the cost centre's identifier and name, and the value. The description column
 * is the widest, at 50.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoCompProdGerencialColumnModel extends StandardColumnModel {

    public IntegrandoCompProdGerencialColumnModel() {

        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Conta Gerencial"));
        addColumn(criaColuna(2, 50, true, "Descrição"));
        addColumn(criaColuna(3, 30, true, "Id. Centro Custo"));
        addColumn(criaColuna(4, 30, true, "Centro Custo"));
        addColumn(criaColuna(5, 30, true, "Valor"));

    }
}

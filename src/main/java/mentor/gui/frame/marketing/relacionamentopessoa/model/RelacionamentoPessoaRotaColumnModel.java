/*
 * Defines four columns for a route listing: route id, issue date, order id and order value, each
 * created with a width of 30.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelacionamentoPessoaRotaColumnModel extends StandardColumnModel {

    public RelacionamentoPessoaRotaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id. Rota"));
        addColumn(criaColuna(1, 30, true, "Data Emissão"));
        addColumn(criaColuna(2, 30, true, "Id. Pedido"));
        addColumn(criaColuna(3, 30, true, "Vr. do pedido"));
    }
}

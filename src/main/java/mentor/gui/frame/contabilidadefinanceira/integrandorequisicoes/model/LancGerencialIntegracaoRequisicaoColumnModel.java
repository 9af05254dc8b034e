/*
 * Declares six headers for managerial entries: entry id, requisition item id, debit/credit,
 * managerial account, cost centre and value. The account and cost-centre columns get 25 as their
 * third argument.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancGerencialIntegracaoRequisicaoColumnModel extends StandardColumnModel {

    public LancGerencialIntegracaoRequisicaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lanc. Gerencial"));
        addColumn(criaColuna(1, 10, true, "Id Item Requisição"));
        addColumn(criaColuna(2, 10, true, "Deb/Cred"));
        addColumn(criaColuna(3, 25, true, "Plano Conta Gerencial"));
        addColumn(criaColuna(4, 25, true, "Centro de Custo"));
        addColumn(criaColuna(5, 10, true, "Valor"));
    }
}

/*
 * Declares six headers for cost-centre entries: id, date, entry/exit, cost centre, quantity and
 * value. The cost-centre column gets 25 as its third argument, while the other columns get 10.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancCentroCustoIntegracaoRequisicaoColumnModel extends StandardColumnModel {

    public LancCentroCustoIntegracaoRequisicaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lanc. Centro Custo"));
        addColumn(criaColuna(1, 10, true, "Data Lancamento"));
        addColumn(criaColuna(2, 10, true, "Entrada/Saida"));
        addColumn(criaColuna(3, 25, true, "Centro de Custo"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        addColumn(criaColuna(5, 10, true, "Valor"));
    }
}

/*
 * Lays out six columns for cost-centre entries: entry id, entry date, entry or exit flag, cost
 * centre, quantity and value. The cost centre column is the widest at 25, and the rest are 10.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancCentroCustoIntegComProdColumnModel extends StandardColumnModel {

    public LancCentroCustoIntegComProdColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Lanc. Centro Custo"));
        addColumn(criaColuna(1, 10, true, "Data Lancamento"));
        addColumn(criaColuna(2, 10, true, "Entrada/Saida"));
        addColumn(criaColuna(3, 25, true, "Centro de Custo"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        addColumn(criaColuna(5, 10, true, "Valor"));
    }
}

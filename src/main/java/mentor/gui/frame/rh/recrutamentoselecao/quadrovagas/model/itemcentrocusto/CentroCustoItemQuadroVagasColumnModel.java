/*
 * Declares the two columns, Código then Centro de Custo, that a table of cost-center items shows,
 * using the inherited criaColuna helper.
 */
package mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.model.itemcentrocusto;

import mentor.gui.components.table.StandardColumnModel;

public class CentroCustoItemQuadroVagasColumnModel extends StandardColumnModel {

    public CentroCustoItemQuadroVagasColumnModel() {
        addColumn(criaColuna(0, 20, true, "Código"));
        addColumn(criaColuna(1, 20, true, "Centro de Custo"));
    }
}

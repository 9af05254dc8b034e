/*
 * Defines three columns for the grades of an order's products: grade id, grade and grade quantity,
 * at model indexes 0 to 2.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class GradeProdutosPedidoExpColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(GradeProdutosPedidoExpColumnModel.class);

    public GradeProdutosPedidoExpColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 10, true, "Grade"));
        addColumn(criaColuna(2, 10, true, "Qtde Grade"));
    }
}

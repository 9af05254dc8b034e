/*
 * Defines three columns for the grades of pre-billing products: grade id, grade and grade
 * quantity, at model indexes 0 to 2. The layout is the same as in the order version.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class GradeProdutosPreFaturamentoExpColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(GradeProdutosPreFaturamentoExpColumnModel.class);

    public GradeProdutosPreFaturamentoExpColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 10, true, "Grade"));
        addColumn(criaColuna(2, 10, true, "Qtde Grade"));
    }
}

/*
 * Defines two columns, the order number at index 0 and the product at index 1, matching
 * OrdemServicoTableModel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemServicoColumnModel extends StandardColumnModel {

    public OrdemServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr Ordem Serviço"));
        addColumn(criaColuna(1, 30, true, "Produto"));
    }
}

/*
 * Sets the four columns of the purchase-needs grid: need id, need date, requesting user and
 * need-group id. The requesting-user column is twice as wide as the others.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadesCompraOrdemCompraColumnModel extends StandardColumnModel {

    public NecessidadesCompraOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Neces. Compra"));
        addColumn(criaColuna(1, 20, true, "Data Necessidade"));
        addColumn(criaColuna(2, 40, true, "Usuário Solicitante"));
        addColumn(criaColuna(3, 20, true, "Id. Grupo Neces. Compra"));
    }

}

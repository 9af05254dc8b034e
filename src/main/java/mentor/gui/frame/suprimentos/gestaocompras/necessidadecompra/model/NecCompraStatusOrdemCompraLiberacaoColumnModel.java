/*
 * Defines a two-column layout that pairs a purchase order identifier with its release identifier.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class NecCompraStatusOrdemCompraLiberacaoColumnModel extends StandardColumnModel {

    public NecCompraStatusOrdemCompraLiberacaoColumnModel() {
        addColumn(criaColuna(0, 50, true, "Id.Ordem Compra"));
        addColumn(criaColuna(1, 50, true, "Id. Lib. Ordem Compra"));
    }

}

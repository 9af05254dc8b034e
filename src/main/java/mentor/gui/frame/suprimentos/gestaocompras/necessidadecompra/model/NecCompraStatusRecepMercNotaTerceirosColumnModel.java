/*
 * Defines a two-column layout that pairs a goods reception identifier with a third-party invoice
 * identifier.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class NecCompraStatusRecepMercNotaTerceirosColumnModel extends StandardColumnModel {

    public NecCompraStatusRecepMercNotaTerceirosColumnModel() {
        addColumn(criaColuna(0, 50, true, "Id. Recepção Mercadorias"));
        addColumn(criaColuna(1, 50, true, "Id. Nota Terceiros"));
    }

}

/*
 * Defines seven visible columns for purchase needs: identifier, need date, product id, product,
 * situation, quantity and quotation, bound to model indexes 0 to 6. The product and situation
 * columns get a larger size argument than the others.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraColumnModel extends StandardColumnModel {

    public NecessidadeCompraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Necessidade"));
        addColumn(criaColuna(2, 10, true, "Id. Produto"));
        addColumn(criaColuna(3, 40, true, "Produto"));
        addColumn(criaColuna(4, 15, true, "Situação"));
        addColumn(criaColuna(5, 10, true, "Quantidade"));
        addColumn(criaColuna(6, 10, true, "Cotação"));
    }

}

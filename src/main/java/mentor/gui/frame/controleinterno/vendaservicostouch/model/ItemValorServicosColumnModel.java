/*
 * Builds the three columns of the installment table, Data, Parcela and Valor, at indexes 0 to 2,
 * matching ItemValorServicosTableModel.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemValorServicosColumnModel extends StandardColumnModel {

    public ItemValorServicosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Parcela"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
}

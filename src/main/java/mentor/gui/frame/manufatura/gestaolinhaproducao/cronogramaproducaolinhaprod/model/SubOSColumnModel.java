/*
 * Defines the eight columns of the subdivision table in the index order SubOSTableModel reads:
 * ids, order number, product data, quantity, hours and sequence.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubOSColumnModel extends StandardColumnModel {

    public SubOSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "SubOS"));
        addColumn(criaColuna(2, 30, true, "Id. Produto"));
        addColumn(criaColuna(3, 30, true, "Cód. Aux. Produto"));
        addColumn(criaColuna(4, 30, true, "Produto"));
        addColumn(criaColuna(5, 30, true, "Quantidade"));
        // Shows the hours total that the automatic scheduling writes into each subdivision.
        addColumn(criaColuna(6, 30, true, "Horas"));
        addColumn(criaColuna(7, 30, true, "Sequencia"));
    }
}

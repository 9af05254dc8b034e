/*
 * Defines four table columns, in order Descrição, Quantidade, Valor and Observação, each built by
 * criaColuna with its index 0 to 3, 10 and true.
 */
package mentor.gui.frame.marketing.propostacomercial.model;

import mentor.gui.components.table.StandardColumnModel;

public class PropComercialItemColumnModel extends StandardColumnModel {

    public PropComercialItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "Observação"));
    }
}

/*
 * Defines a four-column table layout of identifier, client id, client name and CNPJ, indexed 0 to
 * 3 in display order.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class FaturaTituloColumnModel extends StandardColumnModel {

    public FaturaTituloColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Cliente"));
        addColumn(criaColuna(2, 10, true, "Cliente"));
        addColumn(criaColuna(3, 10, true, "CNPJ"));
    }
}

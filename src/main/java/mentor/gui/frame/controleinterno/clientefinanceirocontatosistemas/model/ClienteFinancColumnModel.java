/*
 * Column headers for the client list grid: identifier, client name and trade name at model indexes
 * 0 to 2, matching ClienteFinancTableModel.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancColumnModel extends StandardColumnModel {

    public ClienteFinancColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cliente"));
        addColumn(criaColuna(2, 10, true, "Fantasia"));
    }
}

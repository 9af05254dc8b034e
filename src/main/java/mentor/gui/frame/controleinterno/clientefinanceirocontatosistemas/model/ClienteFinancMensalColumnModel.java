/*
 * Column headers for the monthly cost grid: start date, end date and value at model indexes 0 to
 * 2, which ClienteFinancMensalTableModel fills.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancMensalColumnModel extends StandardColumnModel {

    public ClienteFinancMensalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data Inicial"));
        addColumn(criaColuna(1, 10, true, "Data Final"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
}

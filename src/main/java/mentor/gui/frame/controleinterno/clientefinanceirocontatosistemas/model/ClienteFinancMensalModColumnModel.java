/*
 * Column headers for the per-module monthly cost grid: identifier, module and value at indexes 0
 * to 2, filled by ClienteFinancMensalModTableModel.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancMensalModColumnModel extends StandardColumnModel {

    public ClienteFinancMensalModColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Modulo"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
}

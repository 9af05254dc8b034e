package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Column model for user counts per module, matching ClienteFinancUsuariosTableModel.
 */
public class ClienteFinancUsuariosColumnModel extends StandardColumnModel {

    public ClienteFinancUsuariosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Modulo"));
        addColumn(criaColuna(2, 10, true, "Usuarios"));
    }
}

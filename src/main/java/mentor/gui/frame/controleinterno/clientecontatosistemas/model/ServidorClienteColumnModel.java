/*
 * Defines two columns, id and description, for ServidorClienteTableModel.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ServidorClienteColumnModel extends StandardColumnModel {

    public ServidorClienteColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}

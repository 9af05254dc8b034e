/*
 * Defines three columns for ServidorClienteConfTableModel: id, database/version type and
 * description.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ServidorClienteConfColumnModel extends StandardColumnModel {

    public ServidorClienteConfColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Tipo bd Versão"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}

/*
 * Defines two columns, id and description, for RestAtualizacaoClienteTableModel.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class RestAtualizacaoClienteColumnModel extends StandardColumnModel {

    public RestAtualizacaoClienteColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Descrição"));
    }
}

/*
 * Defines three columns for UsuarioCliContSistemasTableModel: id, person and local user id.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class UsuarioCliContSistemasColumnModel extends StandardColumnModel {

    public UsuarioCliContSistemasColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Pessoa"));
        addColumn(criaColuna(2, 30, true, "Id Usuário local"));
    }
}

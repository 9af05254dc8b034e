/*
 * Declares the four column headers, in order, for the client block/unblock item table, matching
 * columns 0 to 3 served by ItemBloqDesbTableModel.
 */
package mentor.gui.frame.controleinterno.bloqueiodesbloqueioclientes.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemBloqDesbColumnModel extends StandardColumnModel {

    public ItemBloqDesbColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Cliente Contato Sistemas"));
        addColumn(criaColuna(1, 10, true, "Cliente"));
        addColumn(criaColuna(2, 10, true, "Empresa/Filial"));
        addColumn(criaColuna(3, 10, true, "Bloquear"));
    }
}

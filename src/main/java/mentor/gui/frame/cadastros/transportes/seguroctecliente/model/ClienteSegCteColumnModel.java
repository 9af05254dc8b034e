/*
 * Declares four table columns for client records, indexes 0 to 3, all built by criaColuna with the
 * same arguments 15 and true.
 */
package mentor.gui.frame.cadastros.transportes.seguroctecliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteSegCteColumnModel extends StandardColumnModel {

    public ClienteSegCteColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "Cliente"));
        addColumn(criaColuna(2, 15, true, "CNPJ"));
        addColumn(criaColuna(3, 15, true, "Cidade"));
    }

}

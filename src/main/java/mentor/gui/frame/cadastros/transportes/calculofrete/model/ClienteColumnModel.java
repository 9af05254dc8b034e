/*
 * Sets up three grid columns, at indexes 0 to 2, titled Identificador, Nome and Cidade, using the
 * inherited criaColuna and addColumn.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteColumnModel extends StandardColumnModel {

    public ClienteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 60, true, "Nome"));
        addColumn(criaColuna(2, 30, true, "Cidade"));
    }

}

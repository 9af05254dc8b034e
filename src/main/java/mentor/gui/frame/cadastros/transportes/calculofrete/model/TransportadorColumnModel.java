/*
 * Sets up two grid columns, Identificador at index 0 and Transportador at index 1, via criaColuna.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import mentor.gui.components.table.StandardColumnModel;

public class TransportadorColumnModel extends StandardColumnModel {

    public TransportadorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 70, true, "Transportador"));
    }

}

/*
 * Declares three columns, for identifier, node and training time, at indexes 0 to 2, matching
 * NodoModOrderTableModel.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class NodoModOrderColumnModel extends StandardColumnModel {

    public NodoModOrderColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nodo"));
        addColumn(criaColuna(2, 10, true, "Tempo treinamento"));
    }

}

/*
 * Builds the column model for a help topics table: five columns, indexes 0 to 4, titled
 * Identificador, Id. Nodo, Nodo, Descrição and URL.
 */
package mentor.gui.frame.controleinterno.tutoriaisdicas.model;

import mentor.gui.components.table.StandardColumnModel;

public class TopicosAjudaColumnModel extends StandardColumnModel {

    public TopicosAjudaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Nodo"));
        addColumn(criaColuna(2, 10, true, "Nodo"));
        addColumn(criaColuna(3, 10, true, "Descrição"));
        addColumn(criaColuna(4, 10, true, "URL"));
    }
}

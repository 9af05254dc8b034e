/*
 * Defines a single-column layout for a table of search results: model column 0, headed "Resultado
 * Encontrado".
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteSelectorColumnModel extends StandardColumnModel {

    /** Creates a new instance of ClienteSelectorColumnModel */
    public ClienteSelectorColumnModel() {
        addColumn(criaColuna(0, 20, true, "Resultado Encontrado"));
    }
}

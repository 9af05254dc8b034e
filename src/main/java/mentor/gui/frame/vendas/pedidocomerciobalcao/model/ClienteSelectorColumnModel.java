/*
 * Defines one column, model index 0, headed "Resultado Encontrado", for a table of search results.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteSelectorColumnModel extends StandardColumnModel {

    public ClienteSelectorColumnModel() {
        addColumn(criaColuna(0, 20, true, "Resultado Encontrado"));
    }

}

/*
 * Defines three columns, Identificador, Período and Data Liberação, at indexes 0 to 2, for a table
 * whose model must return its values in that order.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraPlanejProdLinhaColumnModel extends StandardColumnModel {

    public NecessidadeCompraPlanejProdLinhaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Período"));
        addColumn(criaColuna(2, 30, true, "Data Liberação"));
    }
}

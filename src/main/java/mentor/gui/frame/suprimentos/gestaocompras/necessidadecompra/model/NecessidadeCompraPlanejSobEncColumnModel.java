/*
 * Lays out a five-column table with identifier, start and end dates, release date and an
 * observation at indexes 0 to 4, which the paired table model must follow.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraPlanejSobEncColumnModel extends StandardColumnModel {

    public NecessidadeCompraPlanejSobEncColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Data Inicial"));
        addColumn(criaColuna(2, 50, true, "Data Final"));
        addColumn(criaColuna(3, 30, true, "Data Liberação"));
        addColumn(criaColuna(4, 30, true, "Observação"));
    }
}

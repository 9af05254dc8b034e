/*
 * Defines the six columns, indices 0 to 5, of the production-need table, each created with width
 * 10 and the true flag; the indices match those read by NecessidadeProducaoTableModel.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos.model;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeProducaoCollumnModel extends StandardColumnModel {

    public NecessidadeProducaoCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cod. Auxiliar Produto"));
        addColumn(criaColuna(3, 10, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Grade"));
        addColumn(criaColuna(5, 10, true, "Quantidade"));
    }
}

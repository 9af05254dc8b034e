/*
 * Defines the table's three columns in model order 0 to 2: Identificador, Centro Custo and the
 * Ativo checkbox.
 */
package mentor.gui.frame.financeiro.titulo.ratearmultiplos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaCentroCustoColumnModel extends StandardColumnModel {
    
    public TabelaCentroCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Centro Custo"));
        addColumn(criaColuna(2, 5, true, "Ativo"));
    }

}

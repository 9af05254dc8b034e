/*
 * Declares nine columns for the daily CT-e grid: indexes 0 to 4 describe the source CT-e of each
 * daily record and 5 to 8 the generated CT-e.
 */
package mentor.gui.frame.transportador.geracaodiariascte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteDiariasCteCollumnModel extends StandardColumnModel {

    public CteDiariasCteCollumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Diaria"));
        addColumn(criaColuna(1, 20, true, "Serie Cte"));
        addColumn(criaColuna(2, 20, true, "Nr. Cte"));
        addColumn(criaColuna(3, 20, true, "Data Cte"));
        addColumn(criaColuna(4, 20, true, "Valor Cte"));

        // These columns repeat the fields of columns 1 to 4 for the generated CT-e.
        addColumn(criaColuna(5, 20, true, "Serie Cte Ger."));
        addColumn(criaColuna(6, 20, true, "Nr. Cte Ger."));
        addColumn(criaColuna(7, 20, true, "Data Cte Ger."));
        addColumn(criaColuna(8, 20, true, "Valor Cte Ger."));
    }
}

/*
 * Defines a two-column description/value table, with the value column given the larger size
 * argument.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorFichaTecnicaColumnModel extends StandardColumnModel {

    public ValorFichaTecnicaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 40, true, "Valor"));
    }
}

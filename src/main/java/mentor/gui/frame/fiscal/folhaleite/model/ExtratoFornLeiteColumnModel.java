/*
 * Sets up the five columns of the milk supplier statement grid: registration, cooperative member,
 * two columns both titled Linha, and total.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExtratoFornLeiteColumnModel extends StandardColumnModel {

    public ExtratoFornLeiteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Matricula"));
        addColumn(criaColuna(1, 40, true, "Cooperado"));
        addColumn(criaColuna(2, 10, true, "Linha"));
        // This column has the same header text as column 2, so only the index tells them apart.
        addColumn(criaColuna(3, 10, true, "Linha"));
        addColumn(criaColuna(4, 10, true, "Total"));
    }

}

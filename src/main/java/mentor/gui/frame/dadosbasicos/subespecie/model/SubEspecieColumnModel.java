/*
 * Builds the column model for a sub-species table: three columns, created in model order 0 to 2,
 * headed Identificador, Especie and Nome.
 */
package mentor.gui.frame.dadosbasicos.subespecie.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubEspecieColumnModel extends StandardColumnModel {

    public SubEspecieColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 200, true, "Especie"));
        addColumn(criaColuna(2, 200, true, "Nome"));
    }
}

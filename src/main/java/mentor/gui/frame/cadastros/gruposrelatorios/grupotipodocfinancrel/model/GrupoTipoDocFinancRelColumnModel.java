/*
 * Declares a table's two columns through criaColuna: index 0, Identificador, width 5; index 1,
 * Descrição, width 50.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupotipodocfinancrel.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoTipoDocFinancRelColumnModel extends StandardColumnModel {

    public GrupoTipoDocFinancRelColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }

}
